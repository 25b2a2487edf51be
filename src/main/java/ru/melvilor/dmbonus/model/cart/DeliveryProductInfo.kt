/*
 * Holds an id, a skuId, an optional productCode and an integer quantity.
 */
package ru.melvilor.dmbonus.model.cart

data class DeliveryProductInfo(
    val id: String,
    val skuId: String,
    val productCode: String?,
    val quantity: Int
)
