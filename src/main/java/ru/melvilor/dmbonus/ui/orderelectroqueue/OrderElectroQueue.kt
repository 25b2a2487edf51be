/*
 * Holds the immutable state of one electronic-queue order row and the contract a view implements
 * to render it. The state is a RecyclerItem that is identified by its id.
 */
package ru.melvilor.dmbonus.ui.orderelectroqueue

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.utils.BasketPadding

class OrderElectroQueue {

    data class State(
        val id: String,
        val guid: String,
        val title: String,
        val payment: OrderPayment,
        val orderHint: OrderHint.State?,
        val goodsPreviews: GoodsShortItem.State?,
        val dmPadding: BasketPadding,
        val click: ((String, String) -> Unit)?
    ) : RecyclerItem {
        /**
         * Only id is returned, so guid plays no part in the row's identity.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
