/*
 * Pairs an order id with a Long time value for that order.
 */
package ru.melvilor.dmbonus.model.order

data class OrderPaymentErrorTime(
    val orderId: String,
    val time: Long
)
