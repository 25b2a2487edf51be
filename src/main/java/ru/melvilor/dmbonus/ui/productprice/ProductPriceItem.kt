/*
 * Pairs a product's price state with the view contract that renders it. The state also serves as a
 * recycler item, and its id comes from its goods.
 */
package ru.melvilor.dmbonus.ui.productprice

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.goods.Goods

class ProductPriceItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
            val goods: Goods,
            val allowBonusesDisplay: Boolean,
            var goodBasketState: GoodBasketStatus = GoodBasketStatus(),
            val buyClicked: (goods: Goods) -> Unit
    ) : IdProvider, RecyclerItem{

        /**
         * Returns the goods id, so two states built for the same goods report the same id.
         */
        override fun provideId(): String {
            return goods.id
        }
    }
}
