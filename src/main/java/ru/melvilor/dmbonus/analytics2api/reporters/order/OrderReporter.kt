/*
 * Declares order reporting. Plain calls report an order's id, status, count, flag and key/value
 * pairs, and track calls take prepared EventParams subclasses for cancellations and orders.
 * trackPurchase is the only call with a body; it returns Unit, so implementers may leave it out.
 * Every other call must be implemented.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order

import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.CancelOrderTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.PurchaseTrackable

interface OrderReporter {

    fun trackCancelOrder(cancelOrder: CancelOrderTrackable)

    fun reportOrderOpen(orderId: String)

    fun reportOrderSelect(orderId: String)

    fun reportOrderId(orderId: String)

    fun trackOrder(order: PurchaseTrackable)

    /** A placed order with its products; reporters without the event ignore it. */
    fun trackPurchase(purchase: ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.TrackablePurchase) = Unit

    fun reportOrderStatus(status: String)

    fun clearOrder()

    fun reportOrderPair(
        key: String,
        value: String
    )

    fun reportOrderDone()

    fun reportOrderCount(count: Int)

    fun reportOrderFlag(flag: Boolean)

    fun reportOrderCancel()
}
