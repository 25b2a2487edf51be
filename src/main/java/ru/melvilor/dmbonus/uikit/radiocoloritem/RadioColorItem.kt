/*
 * Describes one color swatch in a selectable list: State holds the color, enabled and selected
 * flags and an optional click callback, and a View draws it through bindState.
 */
package ru.melvilor.dmbonus.uikit.radiocoloritem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue

class RadioColorItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val isEnabled: Boolean,
        val isSelected: Boolean,
        val colorValue: ColorValue,
        val onClick: ((State) -> Unit)? = null
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
