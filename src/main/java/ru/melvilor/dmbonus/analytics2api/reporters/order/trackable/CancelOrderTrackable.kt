/*
 * Builds the parameters for an order cancellation from an optional transaction id and status, each
 * put under a fixed key at construction.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class CancelOrderTrackable(
    val transactionId: String?,
    val status: String?
) : EventParams() {
    init {
        putIfNotEmpty(key = "transaction_id", value = transactionId)
        putIfNotEmpty(key = "status", value = status)
    }
}
