/*
 * Defines the immutable state of an order payment list item and the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.orderpaymentview

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class OrderPayment {
    data class State(
        val id: String,
        val payment: ru.melvilor.dmbonus.model.order.OrderPayment,
        val dmPadding: BasketPadding
    ) : RecyclerItem {
        /**
         * Identity comes from id alone, not from the payment or padding.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
