/*
 * Describes one goods row in a basket list. State holds the goods, its basket status, the favorite
 * and postpone flags, the cart request state and the click callbacks the view calls. View receives
 * that state through bindState.
 */
package ru.melvilor.dmbonus.ui.gooditembasket

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GoodBasketItem {

    /**
     * As a data class, equals also compares the callback fields, so states built with different
     * lambda instances compare unequal even when their data is the same.
     */
    data class State(
            val goods: Goods,
            var goodBasketStatus: GoodBasketStatus = GoodBasketStatus(),
            val cardClicked: (Goods) -> Unit,
            val favorite: Boolean,
            val allowFavorite: Boolean,
            val cartUpdating: RequestState,
            val allowPostponed: Boolean,
            val postponeClicked: (Goods) -> Unit,
            val buyClickedCount: (Goods) -> Unit,
            val buyClickedDelete: (Goods) -> Unit,
            val buyClickedDeleteComplete: (Goods) -> Unit,
            val buyClickedPlus: (Goods) -> Unit,
            val buyClickedMinus: (Goods) -> Unit,
            val buyClickedRestore: (Goods) -> Unit,
            val favoriteClicked: (Goods, Boolean) -> Unit,
            val tagClicked: (String) -> Unit
    ) : RecyclerItem {

        /**
         * Identity comes only from goods.id, so states for the same goods count as one item even
         * when their status or flags differ.
         */
        override fun provideId(): String = goods.id
    }

    interface View {
        fun bindState(state: State)
    }
}
