/*
 * Holds the immutable state for a recycler row with a title, a goods preview and an extra-item
 * count, plus the view contract that renders it.
 */
package ru.melvilor.dmbonus.orderdetail.ui.prolongationorders

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem

class ProlongationOrdersItem {

    data class State(
        val id: String,
        val title: String,
        val extraItemCount: Int,
        val goodsPreviewsState: BasketGoodsPreviewItem.State
    ): RecyclerItem {
        /**
         * Returns the id field unchanged as this row's identity.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
