/*
 * Shows a ZooCharityForTreatmentItem.State as a rounded card whose amount text is the only bound
 * value. Layout, required-view checks, full-width sizing, corners and padding are all set once at
 * construction. bindState therefore only replaces the amount text and keeps no state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityForTreatmentBinding

class ZooCharityForTreatmentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityForTreatmentItem.View {
    private companion object {

        val RADIUS = ViewDimension.Dp(16)
    }

    private val binding: ZooCharityForTreatmentBinding

    init {
        getLayoutInflater().inflate(R.layout.zoo_charity_sum_for_treatment_item, this)
        // A missing amount view fails construction with its resource name rather than leaving a
        // null child.
        val amount = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.zoo_charity_sum_for_treatment_amount) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.zoo_charity_sum_for_treatment_amount)
            )
        // The title view is only required to be present, it is not kept in the binding
        androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.zoo_charity_sum_for_treatment_title) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.zoo_charity_sum_for_treatment_title)
            )
        // The binding keeps only the amount view, exposed as text.
        binding = ZooCharityForTreatmentBinding(this, amount)
        // Width matches the parent and height wraps the content, applied on the view itself.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The background is a 16dp rounded shape in the primary surface color, larger than the
        // pick-up card's 12dp.
        ViewCorner.allSimpleCorner(RADIUS).resolve(this, ColorToken.Surface.primary.getColor(context))
        setPaddingOrSkip(DpRectPresets.presetRect046)
    }

    /**
     * Runs on every rebind; the title view is never set from state.
     */
    override fun bindState(state: ZooCharityForTreatmentItem.State) {
        binding.text.text = state.amountText
    }
}
