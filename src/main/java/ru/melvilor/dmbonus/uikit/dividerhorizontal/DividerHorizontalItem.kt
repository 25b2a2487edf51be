/*
 * Models one horizontal divider row as a list item. State holds its id, colors, paddings and
 * thickness. Any class that implements View draws a row from a State.
 */
package ru.melvilor.dmbonus.uikit.dividerhorizontal

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class DividerHorizontalItem {
    data class State(
        val id: String,
        val dividerColor: ColorValue,
        val paddings: DpRect = DpRectPresets.defaultRect,
        val backgroundColor: ColorValue,
        val dividerThickness: ViewDimension.Dp
    ) : RecyclerItem {

        /**
         * The id field alone is returned as the identifier, so the colors, paddings and thickness
         * don't take part in it.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
