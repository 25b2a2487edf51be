/*
 * Holds what one box purchase row needs: the box, its goods, whether adding is allowed, the basket
 * status and a buy callback; the list identity is the box's sid.
 */
package ru.melvilor.dmbonus.ui.boxbutton

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.goods.Box
import ru.melvilor.dmbonus.model.goods.Goods

class BoxButtonItem {

    data class State(
        val box: Box,
        val goods: Goods,
        val canAdd: Boolean,
        val goodBasketState: GoodBasketStatus,
        val buyBoxClicked: (Goods) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String {
            return box.sid
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
