/*
 * Turns an order's status into the localized title shown for it. Each string is looked up through
 * the resource provider.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderStatusTitleMapper(private val resManager: ResourceProvider) {

    fun mapTitle(order: Order): String {
        // The branch is chosen from the status that normalizeForNotPayedStatus returns for the
        // whole order, not from order.orderStatus directly. Several statuses share a title:
        // UnCall, Confirmation and InProcessing all read as in processing, Returned shares the
        // cancelled text, and SearchForCourier shares the waiting-for-courier text with
        // CourierPickUp. The when has no else branch, so it compiles only while these cases cover
        // every OrderStatus subtype, and a new subtype needs a title here.
        return when(OrderStatus.normalizeForNotPayedStatus(order)) {
            is OrderStatus.UnCall,
            is OrderStatus.Confirmation,
            is OrderStatus.InProcessing -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_in_processing)
            is OrderStatus.InWork -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_assembly)
            is OrderStatus.WaitingPayment -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_waiting_payment)
            is OrderStatus.Cancelling -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_cancelling)
            is OrderStatus.Returned, is OrderStatus.Cancelled -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_cancalled)
            is OrderStatus.Shipped -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_shipped)
            is OrderStatus.SearchForCourier,
            is OrderStatus.CourierPickUp -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_waiting_for_courier)
            is OrderStatus.CourierShipping -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_courier_shipping)
            is OrderStatus.Ready -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_ready_for_issuance)
            is OrderStatus.PartialReady -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_partially_ready_for_issuancee)
            is OrderStatus.Resolved -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_resolved)
        }
    }
}
