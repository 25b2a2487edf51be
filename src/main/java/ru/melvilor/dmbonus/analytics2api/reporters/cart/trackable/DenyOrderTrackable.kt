/*
 * Captures a refused order's payment method, shipment method, order number and value as event
 * parameters; every field is nullable and is passed to putIfNotEmpty as it is.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class DenyOrderTrackable(
    val paymentMethod: String?,
    val shipmentMethod: String?,
    val orderNum: Int?,
    val value: Double?
) : EventParams() {

    init {
        putIfNotEmpty(paymentMethod, "payment_method", null)
        putIfNotEmpty(shipmentMethod, "shipment_method", null)
        putIfNotEmpty(orderNum, "order_num", null)
        putIfNotEmpty(value, "value", null)
    }

}
