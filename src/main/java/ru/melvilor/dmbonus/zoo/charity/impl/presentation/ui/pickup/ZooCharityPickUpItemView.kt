/*
 * Renders a ZooCharityPickUpItem.State as a rounded card with a title and one button. The button
 * is configured once at construction. bindState only stores the latest state and sets the title. A
 * tap is forwarded through onClick to whatever callback that stored state carries, so taps do
 * nothing until bindState has run.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityPickUpBinding

class ZooCharityPickUpItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityPickUpItem.View {
    private companion object {

        val RADIUS = ViewDimension.Dp(12)
    }

    private val binding: ZooCharityPickUpBinding

    /**
     * Latest bound state; it is null before the first bindState, which makes taps no-ops.
     */
    private var state: ZooCharityPickUpItem.State? = null

    init {
        getLayoutInflater().inflate(R.layout.zoo_charity_pick_up_item, this)
        // Each required child is looked up by id, and a missing one fails construction with its
        // resource name instead of causing a later null access.
        val btn = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.zoo_charity_pick_up_btn) as ButtonItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.zoo_charity_pick_up_btn)
            )
        val title = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.zoo_charity_pick_up_title) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.zoo_charity_pick_up_title)
            )
        binding = ZooCharityPickUpBinding(this, btn, title)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPaddingOrSkip(DpRectPresets.presetRect046)

        // The background is a 12dp rounded shape filled with the primary surface color.
        ViewCorner.allSimpleCorner(RADIUS).resolve(this, ColorToken.Surface.primary.getColor(context))

        val btnState = ButtonItem.State(
            id = "zoo_charity_pick_up_btn",
            kind = ButtonItem.Kind.NORMAL,
            text = context.getString(R.string.zoo_charity_pick_up),
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_favorites),
            onClick = ::onClick,
            width = ViewDimension.MatchConstraint,
        )
        // The button's own state is fixed here, and its callback reads this.state at tap time, so
        // rebinding the row never requires rebinding the button.
        binding.btn.bindState(btnState)
    }

    private fun onClick(state: ButtonItem.State) {
        // The item's callback receives the item state, not the button state passed in, and a null
        // onClick is skipped.
        this.state?.let { stateNn ->
            stateNn.onClick?.invoke(stateNn)
        }
    }

    override fun bindState(state: ZooCharityPickUpItem.State) {
        this.state = state
        binding.text.text = state.title
    }


}
