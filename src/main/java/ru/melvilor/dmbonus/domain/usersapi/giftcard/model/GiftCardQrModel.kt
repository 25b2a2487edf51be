/*
 * Wraps the QR string that GiftCardRepository.barCode returns for a gift card.
 */
package ru.melvilor.dmbonus.domain.usersapi.giftcard.model

data class GiftCardQrModel(
    val qr: String,
)
