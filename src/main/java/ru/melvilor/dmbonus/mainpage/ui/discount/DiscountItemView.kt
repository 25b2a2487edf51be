/*
 * Shows a discount tile whose size, padding, background, title and text colors come from the bound
 * State's discountType, with the value text sized by type. It exposes the State's trackableState
 * through TrackableStateHolder. Tapping anywhere on the tile runs the last bound State's onClick,
 * and taps before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.mainpage.ui.discount

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.ViewDiscountItemBinding
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class DiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    DiscountItem.View,
    TrackableStateHolder {

    /**
     * Public so callers can reach the inflated children; created once in init.
     */
    val binding: ViewDiscountItemBinding
    private var state: DiscountItem.State? = null

    /**
     * Replaced on every bindState, so it holds the value of the last bound State.
     */
    override var trackableState: ViewState? = null

    init {
        binding = ViewDiscountItemBinding.inflate(getLayoutInflater(), this)
        // Full-width, wrap-height defaults; bindAppearance overwrites both dimensions on each
        // bind, and its cast relies on these params being set.
        setLayoutParams(
            ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // The whole tile is made focusable and clickable so it takes taps itself.
        isFocusable = true
        isClickable = true
        setClickAction(this) {
            state?.onClick?.invoke()
        }
    }

    private fun bindAppearance(state: DiscountItem.State) {
        (layoutParams as ViewGroup.LayoutParams).apply {
            height = state.discountType.height.value
            width = state.discountType.width.value
            layoutParams = this
        }
        setPaddingOrSkip(state.discountType.padding)
        setBackgroundResource(state.discountType.background)
    }

    private fun bindTitle(state: DiscountItem.State) = with(binding.discountTitle) {
        text = context.getString(state.discountType.title)
        setTextColor(getColorCompat(state.discountType.textColor))
    }

    private fun bindValue(state: DiscountItem.State) = with(binding.discountValue) {
        text = state.valueText
        setTextColor(getColorCompat(state.discountType.textColor))
        // The when covers both enum values, so every type gets a size: percent values use 28 sp
        // and currency values use 20 sp.
        textSize = when(state.discountType) {
            DiscountItem.DiscountType.PERCENT -> 28F
            DiscountItem.DiscountType.CURRENCY -> 20F
        }
    }

    override fun bindState(state: DiscountItem.State) {
        // State is stored first so the click handler sees it, then the tile's appearance is
        // applied before its title and value.
        this.state = state
        trackableState = state.trackableState
        bindAppearance(state)
        bindTitle(state)
        bindValue(state)
    }

    companion object {
        /** The tap on [clicked] that the item's click action handles: runs the bound onClick. */
        @JvmStatic
        fun onViewClicked(view: DiscountItemView, clicked: android.view.View) = view.state?.onClick?.invoke()
    }
}
