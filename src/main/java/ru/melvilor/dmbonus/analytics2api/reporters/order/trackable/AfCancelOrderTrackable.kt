/*
 * Builds the parameters for a cancellation event from a required order id put under af_order_id.
 * toString prints only that id, under the label AFCancelOrderTrackable.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AfCancelOrderTrackable(
    val orderId: String
) : EventParams() {
    init {
        putIfNotEmpty(key = "af_order_id", value = orderId)
    }

    override fun toString(): String {
        return "AFCancelOrderTrackable(" +
                "orderId=$orderId" +
                ")"
    }
}
