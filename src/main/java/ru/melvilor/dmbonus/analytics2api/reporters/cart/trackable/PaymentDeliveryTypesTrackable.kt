package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** The payment types and delivery methods of a submitted checkout's groups, each joined with ";". */
data class PaymentDeliveryTypesTrackable(
    val paymentTypes: String,
    val deliveryMethods: String,
) : EventParams() {
    init {
        putIfNotEmpty(paymentTypes, "payment_types", null)
        putIfNotEmpty(deliveryMethods, "delivery_methods", null)
    }
}
