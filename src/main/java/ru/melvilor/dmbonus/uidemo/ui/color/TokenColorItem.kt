/*
 * Turns (color, name) pairs into list states for color swatches. Each State uses the token name
 * both as its label and as its adapter id, so two entries with the same name share an id.
 */
package ru.melvilor.dmbonus.uidemo.ui.color

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue

class TokenColorItem {
    interface View {
        fun bindState(state: State)
    }

    companion object {
        /**
         * The width defaults to 200 dp, and every item produced by one call gets the same width.
         */
        fun mapItem(items: List<Pair<ColorValue, String>>, width: ViewDimension = ViewDimension.Dp(200)): List<RecyclerItem> {
            return items.map { pair ->
                State(
                    nameToken = pair.second,
                    id = pair.second,
                    colorToken = pair.first,
                    width = width,
                )
            }
        }
    }

    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.Dp(200),
        val nameToken: String,
        val colorToken: ColorValue,

        ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
