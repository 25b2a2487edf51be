/*
 * Immutable set of order counts, price, payment, delivery and promo data; only the per-product
 * deep-discount flag list has a default, an empty list.
 */
package ru.melvilor.dmbonus.model.order.model

data class OrderAnalyticsModel(
    val productsDeepDiscountStatus: List<Boolean> = listOf(),
    val orderCount: Int,
    val totalPrice: Double,
    val productCount: Int,
    val productItemCount: Int,
    val paymentType: String,
    val deliveryType: String,
    val promoCodes: List<String>,
    val isPartialOrder: Boolean
)
