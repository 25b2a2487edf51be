/*
 * Holds a gift card number and its PIN together as one request value.
 */
package ru.melvilor.dmbonus.model.giftcard

data class AddGiftRequest(
    val number: String,
    val pin: String
)
