/*
 * Pairs an optional order with a list of product IDs pending review.
 */
package ru.melvilor.dmbonus.model.order

data class OrdersModel(
    val order: Order?,
    val pendingReviewProductsIds: List<String>
)
