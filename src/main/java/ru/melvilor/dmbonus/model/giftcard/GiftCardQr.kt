/*
 * Wraps the QR content of a gift card in a single string.
 */
package ru.melvilor.dmbonus.model.giftcard

data class GiftCardQr(
    val qr: String
)
