/*
 * Records the chosen payment and shipment methods, both nullable, as payment_method and
 * shipment_method parameters when a purchase click is built.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ClickPurchaseTrackable constructor(
    val paymentMethod: String?,
    val shipmentMethod: String?
) : EventParams() {

    init {
        putIfNotEmpty(paymentMethod, "payment_method", null)
        putIfNotEmpty(shipmentMethod, "shipment_method", null)
    }

}
