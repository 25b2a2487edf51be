/*
 * Describes one size option of a goods item for a list: its selection, basket and animation flags,
 * plus a callback that receives the goods when clicked.
 */
package ru.melvilor.dmbonus.ui.sizeselectable

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class SizeSelectable {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val sizeGoods: Goods,
        var selected: Boolean = false,
        var inBasket: Boolean = false,
        val enabled: Boolean,
        var animateUnSelected: Boolean = false,
        val sizeClicked: (Goods) -> Unit,
    ) : Identifiable, RecyclerItem {

        /**
         * Items whose productId is null all get the same fallback id.
         */
        override fun provideId(): String = sizeGoods.productId ?: ""
    }
}
