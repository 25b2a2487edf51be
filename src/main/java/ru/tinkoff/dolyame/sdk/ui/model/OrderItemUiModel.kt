/*
 * Holds display-ready texts for one order line: number, name, amount and price.
 */
package ru.tinkoff.dolyame.sdk.ui.model

data class OrderItemUiModel(
    val numberText: String,
    val nameText: String,
    val amountText: String,
    val priceText: String,
)
