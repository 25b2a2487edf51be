/*
 * Sets the shared contract for order-detail sections. Each section can turn an Order into keyed
 * recycler rows, is bound to the screen's actions, and is told when it is shown or hidden.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions

interface OrderDetailDelegate {

    /**
     * Returns null unless an implementation overrides it.
     */
    fun buildViewData(order: Order): ViewData? = null

    fun onShow()

    fun onHide()

    fun bind(actions: OrderDetailActions)

    object OrderDefaults {

        @JvmStatic
        fun onOrder(order: Order) {
        }
    }

    data class ViewData(
        val key: Key,
        val data: List<RecyclerItem>,
    ) {
        interface Key

        /**
         * A ViewDataMarker is itself a Key, so it can serve as a ViewData key.
         */
        interface ViewDataMarker : Key
    }
}
