/*
 * Pairs the list-item state of an empty goods row with the interface its view implements.
 * provideId reports the state's id, and dmPadding is mutable, with defaultDpRect as its default.
 */
package ru.melvilor.dmbonus.ui.gooditem.empty

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.defaultDpRect

class GoodsEmptyItem {

    data class State(
        val id: String,

        var dmPadding: DpRect = defaultDpRect,

        ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }

}
