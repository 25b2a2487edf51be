/*
 * Adapts an order entry and its click callback into a recycler item state, with a view contract
 * that receives that state for display.
 */
package ru.melvilor.dmbonus.ui.goodreceipt

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.OrderEntry

class GoodReceiptItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val orderEntry: OrderEntry,
        val clicked: () -> Unit
    ) : RecyclerItem {
        /**
         * Uses the product id, or an empty string when the product or its id is null.
         */
        override fun provideId() = orderEntry.product?.id ?: ""

        override fun withView() : Class<out Any>? = null

        override fun areContentsTheSame(item: RecyclerItem) = super.areContentsTheSame(item)
    }
}
