/*
 * Describes why one delivery method from one stock source is unavailable, listing the affected
 * products and any extra reasons.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryUnavailableReasonsModel(
    val source: CartStockSourceType,
    val method: CartDeliveryType,
    val reason: String,
    val additionalReasons: List<CartAdditionalReasonsModel>,
    val products: List<CartUnavailableReasonsProductsModel>,
    val isPrimary: Boolean
)
