/*
 * Names one product, by id and skuId, with a text reason it is unavailable.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartUnavailableReasonsProductsModel(
    val id: String,
    val skuId: String,
    val reason: String
)
