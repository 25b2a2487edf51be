/*
 * Pairs a gift card number with its PIN as one immutable value.
 */
package ru.melvilor.dmbonus.model.giftcard

data class AddGiftCardRequest(
    val cardNumber: String,
    val pin: String,
)
