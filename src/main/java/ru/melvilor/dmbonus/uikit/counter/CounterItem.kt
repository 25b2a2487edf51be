/*
 * Describes the data model of a counter widget and the contract of any view that renders it. The
 * State carries the number, the size and width, an enabled flag, and one ButtonState each for plus
 * and minus, plus a callback for taps on the number. Every callback gets the whole counter State.
 * State is a RecyclerItem whose id comes from its id field, and a View receives it through
 * bindState.
 */
package ru.melvilor.dmbonus.uikit.counter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension

@UikitComponentVersion("1.2")
class CounterItem {

    /**
     * The view maps SMALL to 40dp and MEDIUM to 52dp of height.
     */
    enum class Size {
        SMALL,
        MEDIUM
    }

    data class ButtonState(
        val onClick: (counterState: State) -> Unit,
        val isEnabled: Boolean = true,
        val isLoading: Boolean = false,
        val isClickableInDisabled: Boolean = false, // кнопка работает даже если отключена
        /** The counter's adding button (the price panel marks its plus button so). */
        val isPlus: Boolean = false
    )

    /**
     * maxNumberOfSymbols cuts off the shown text, so 12345 with the default 3 shows "123".
     */
    data class State(
        val id: String,
        val value: Int,
        val size: Size = Size.MEDIUM,
        val width: ViewDimension = ViewDimension.MatchParent,
        val isEnabled: Boolean = true,
        val plusButton: ButtonState,
        val minusButton: ButtonState,
        val maxNumberOfSymbols: Int = 3,
        val onCountClick: (State) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
