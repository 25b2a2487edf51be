/*
 * Request body that carries the reason for cancelling an order.
 */
package ru.melvilor.dmbonus.network.bonus.response

data class OrderCancellationRequest(
    val reason: String
)
