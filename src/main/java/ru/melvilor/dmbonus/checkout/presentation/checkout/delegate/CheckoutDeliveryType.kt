/*
 * Lists the four checkout delivery types, each with its string name.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

enum class CheckoutDeliveryType(val typeName: String) {
    INSTORE_PLUS("instore_plus"),
    PICKUP_STORE("pickup_store"),
    COURIER("courier"),
    SUPER_EXPRESS("super_express")
}
