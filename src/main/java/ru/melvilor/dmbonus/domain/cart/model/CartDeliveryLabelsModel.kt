/*
 * Holds a delivery label's SKU id, name and title.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryLabelsModel(
    val skuId: String,
    val name: String,
    val title: String
)
