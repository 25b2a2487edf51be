/*
 * Describes one list row: its state carries a title, outer paddings, a background colour and
 * nested filter items. Any view implementing the contract receives that state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class ZooCharityListFilterItem {

    data class State(
        val id : String,
        val title : String,
        val containerPaddings: DpRect = DpRectPresets.defaultRect,
        val containerColor : ColorValue,
        val filters : List<RecyclerItem>
    ) : RecyclerItem {

        /**
         * The id is the row's identity for the list adapter.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null

    }

    interface View {

        fun bindState(state: State)
    }
}
