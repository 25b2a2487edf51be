/*
 * Keeps the status as a raw String, not as the OrderPaymentStatus enum.
 */
package ru.melvilor.dmbonus.model.payment

data class OrderPaymentStatusResponse(
    val status: String
)
