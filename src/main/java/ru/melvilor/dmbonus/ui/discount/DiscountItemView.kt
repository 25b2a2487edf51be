/*
 * Renders one discount tile. bindState stores the state and copies its trackable state. It then
 * restyles the view, sets the title and formats the value, all driven by the state's discount
 * type. The click handler is set up once in init and reads whichever state was bound last, so
 * rebinding a recycled view redirects clicks without registering a new listener.
 */
package ru.melvilor.dmbonus.ui.discount

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.resolveColor
import ru.melvilor.dmbonus.ext.setClickHandler
import ru.melvilor.dmbonus.ui.databinding.ViewDiscountItemBinding
import ru.melvilor.dmbonus.ui.discount.DiscountItem.DiscountType
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class DiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DiscountItem.View, Trackable {

    private var state: DiscountItem.State? = null

    val binding = ViewDiscountItemBinding.inflate(layoutInflater, this)

    override var trackableState: TrackableState? = null

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; bindAppearance later overwrites both with
        // sizes from the discount type.
        layoutParams = LayoutParams(-1, -2)
        isFocusable = true
        isClickable = true
        setClickHandler {
            // Before the first bindState the state is null, so a click does nothing.
            state?.onClick?.invoke()
        }
    }

    private fun bindAppearance(state: DiscountItem.State) {
        val params = layoutParams as ViewGroup.LayoutParams
        params.height = state.discountType.height.value
        params.width = state.discountType.width.value
        // Assigning the params back is what makes the view request a new layout with the changed
        // size.
        layoutParams = params
        applyPadding(state.discountType.padding)
        setBackgroundResource(state.discountType.background)
    }

    private fun bindTitle(state: DiscountItem.State) {
        val discountTitle = binding.discountTitle
        discountTitle.text = discountTitle.context.getString(state.discountType.title)
        discountTitle.setTextColor(discountTitle.resolveColor(state.discountType.textColor))
    }

    private fun bindValue(state: DiscountItem.State) {
        val discountValue = binding.discountValue
        discountValue.text = state.valueText

        discountValue.setTextColor(discountValue.resolveColor(state.discountType.textColor))
        // Sizes are in scaled pixels; this when must cover every DiscountType, so a new type needs
        // a size here.
        discountValue.textSize = when (state.discountType) {
            DiscountType.PERCENT -> 28f
            DiscountType.CURRENCY -> 20f
        }
    }

    override fun bindState(state: DiscountItem.State) {
        this.state = state

        trackableState = state.trackableState

        bindAppearance(state)
        bindTitle(state)
        bindValue(state)
    }
}
