/*
 * Holds an order's paid flag, payment text, and cash and online-failure flags.
 */
package ru.melvilor.dmbonus.model.order

data class OrderPayment(
    val isPayed: Boolean,
    val payment: CharSequence,
    val isCashPaymentAvailable: Boolean = false,
    val isOnlinePayFailed: Boolean = false
)
