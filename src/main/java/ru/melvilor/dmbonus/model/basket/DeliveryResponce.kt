/*
 * Wraps an optional delivery block and an optional list of product items.
 */
package ru.melvilor.dmbonus.model.basket

data class DeliveryResponce(
    val delivery: Delivery? = null,

    val items: List<ProductItem>? = null
)
