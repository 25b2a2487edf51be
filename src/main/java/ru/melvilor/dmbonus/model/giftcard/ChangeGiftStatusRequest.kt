/*
 * Pairs a gift card number with a boolean use flag as one immutable value.
 */
package ru.melvilor.dmbonus.model.giftcard

data class ChangeGiftStatusRequest(
    val cardNumber: String,
    val use: Boolean
)
