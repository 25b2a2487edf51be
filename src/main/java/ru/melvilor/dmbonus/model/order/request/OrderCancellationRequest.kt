/*
 * Request body holding an optional free-text reason for cancelling an order.
 */
package ru.melvilor.dmbonus.model.order.request

data class OrderCancellationRequest(
    val reason: String?
)
