/*
 * Immutable display data for one payment schedule row: part number, texts and colours.
 */
package ru.tinkoff.dolyame.sdk.ui.model

internal data class PaymentScheduleItemUiModel(
    val part: Int,
    val priceText: String,
    val dateText: String,
    val circleFilledColor: Int,
    val circleEmptyColor: Int,
    val textColor: Int
)
