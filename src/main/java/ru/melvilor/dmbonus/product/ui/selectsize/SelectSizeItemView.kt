/*
 * Renders a rounded card whose only state-driven part is a button. Init inflates the layout and
 * checks that the button, title and description views exist. It keeps only the button in the
 * binding, then applies full-width sizing, background, corner radius and padding once. bindState
 * only forwards the button's state, so the title and description keep whatever the layout sets.
 */
package ru.melvilor.dmbonus.product.ui.selectsize

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.product.databinding.SelectSizeBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class SelectSizeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SelectSizeItem.View {

    private val binding: SelectSizeBinding

    init {
        layoutInflater.inflate(R.layout.item_select_size, this)
        val button = ViewBindings.findChildViewById<ButtonItemView>(this, R.id.button_select_size)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.button_select_size)
            )
        // The title and description are looked up only to fail construction early if either is
        // missing. Their results are not kept.
        ViewBindings.findChildViewById<DmTextView>(this, R.id.description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.description)
            )
        ViewBindings.findChildViewById<DmTextView>(this, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.title)
            )
        binding = SelectSizeBinding(this, button)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The background is set before the corner rounding, which is applied to this same view.
        setBackgroundResource(R.color.base_light4)
        setRoundedCornersDp(DP_22)
        setPaddingOrSkip(DpRectPresets.presetRect046)
    }

    /**
     * Passes the state straight to the button; nothing else on the card changes with each bind.
     */
    override fun bindState(state: SelectSizeItem.State) {
        binding.button.bindState(state.buttonState)
    }

    private companion object {
        val DP_22 = Dp(22f)
    }
}
