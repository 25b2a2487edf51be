/*
 * Holds display-ready order summary texts, an expanded flag and the order's item rows.
 */
package ru.tinkoff.dolyame.sdk.ui.model

data class OrderInfoUiModel(
    val partnerName: String,
    val priceText: String,
    val partnerInfoText: String,
    val isExpanded: Boolean,
    val orderItems: List<OrderItemUiModel>,
)
