/*
 * Renders a CounterItem.State as a minus button, a number and a plus button inside a rounded
 * container. bindState keeps the state, turns each ButtonState into a round icon button state,
 * writes the shortened number, and resizes the view from the size and width. The click handlers
 * read the kept state when a click happens, so they do nothing until bindState has run.
 */
package ru.melvilor.dmbonus.uikit.counter

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.databinding.UikitCounterItemViewBinding
import ru.melvilor.dmbonus.utils.dpToPx

class CounterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    CounterItem.View {

    /**
     * Null before the first bindState; until then, taps on the number and buttons are ignored.
     */
    private var state: CounterItem.State? = null

    private val binding = UikitCounterItemViewBinding.inflate(this.layoutInflater, this)

    init {
        // Defaults only; bindState overwrites width and height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.uikit_background_surface_secondary_rounded_12)
        binding.uikitCounterItemViewText.setOnClickListener {

            // Passes the most recently bound state to its own callback.
            state?.let { it.onCountClick(it) }
        }
    }

    /**
     * If no separate disabled handler is given, onClick is reused for clicks on a disabled button.
     */
    private fun getButtonState(
        buttonState: CounterItem.ButtonState,
        id: String,
        @DrawableRes icon: Int,
        onClick: (ButtonIconItem.State) -> Unit,
        onClickWhenDisabled: ((ButtonIconItem.State) -> Unit)? = null
    ) = ButtonIconItem.State(
        id = id,
        shape = ButtonIconItem.Shape.ROUND,
        fill = ButtonIconItem.Fill.NONE,
        icon = ImageValue.Res(icon),
        isLoading = buttonState.isLoading,
        isEnabled = buttonState.isEnabled,
        isClickableWhenDisabled = buttonState.isClickableInDisabled,
        onClick = onClick,
        onClickWhenDisabled = onClickWhenDisabled ?: onClick,
    )

    /**
     * Returns pixels, which layoutParams.height needs.
     */
    private fun CounterItem.Size.getHeightBySize() = when(this) {

        CounterItem.Size.SMALL -> Dp(40f)
        CounterItem.Size.MEDIUM -> Dp(52f)
    }.dpToPx()

    private fun getMinusButtonState(buttonState: CounterItem.ButtonState) =

        getButtonState(
            buttonState,
            "minus",
            R.drawable.ic_24_minus,
            ::onMinusClick,
        )

    private fun onMinusClick(
        @Suppress("UNUSED_PARAMETER")
        buttonState: ButtonIconItem.State
    ) {

        // The icon button's own state is ignored; the counter state is passed instead, and the
        // elvis return covers the null case.
        state?.minusButton?.onClick?.invoke(state ?: return)
    }

    private fun getPlusButtonState(buttonState: CounterItem.ButtonState) =

        getButtonState(
            buttonState,
            "plus",
            R.drawable.ic_24_plus,
            ::onPlusClick,
        )

    private fun onPlusClick(
        @Suppress("UNUSED_PARAMETER")
        buttonState: ButtonIconItem.State
    ) {

        // Same as minus: the callback gets the counter state.
        state?.plusButton?.onClick?.invoke(state ?: return)
    }

    override fun bindState(state: CounterItem.State) {

        // Stored first, so handlers built below read this state.
        this.state = state
        binding.uikitCounterItemViewMinus.bindState(getMinusButtonState(state.minusButton))
        binding.uikitCounterItemViewText.apply {

            // Truncation counts the sign too: -123 with 3 symbols shows "-12".
            state.value
                .toString()
                .take(state.maxNumberOfSymbols)
                .let(::setText)
        }
        binding.uikitCounterItemViewPlus.bindState(getPlusButtonState(state.plusButton))

        // Reassigning layoutParams makes the view lay out again with the new width and height.
        layoutParams = layoutParams.apply {

            width = state.width.value
            height = state.size.getHeightBySize()
        }

        // Only this container's flag changes; each button's enablement comes from its own
        // ButtonState.
        isEnabled=state.isEnabled
    }
}
