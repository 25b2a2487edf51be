/*
 * Wraps a list of order id and time pairs in one object.
 */
package ru.melvilor.dmbonus.model.order

data class OrderPaymentErrorTimeWrapper(
    val times: List<OrderPaymentErrorTime>
)
