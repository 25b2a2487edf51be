/*
 * Records a payment method change as the previous method, the new one and the order number, each
 * under its own parameter key.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class SelectPaymentMethodTrackable(
    val oldPaymentMethod: String?,
    val paymentMethod: String?,
    val orderNum: Int?
) : EventParams() {

    init {
        putIfNotEmpty(oldPaymentMethod, "old_payment_method", null)
        putIfNotEmpty(paymentMethod, "payment_method", null)
        putIfNotEmpty(orderNum, "order_num", null)
    }
}
