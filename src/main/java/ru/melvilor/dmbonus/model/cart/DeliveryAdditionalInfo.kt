/*
 * Groups three optional parts: an AnotherStoreHint, an UnavailableReason and a list of
 * DeliveryProductInfo items.
 */
package ru.melvilor.dmbonus.model.cart

data class DeliveryAdditionalInfo(
    val anotherStoreHint: AnotherStoreHint?,
    val unavailableReason: UnavailableReason?,
    val deliveryProductInfo: List<DeliveryProductInfo>?
)
