/*
 * Holds a gift card as the app uses it. Its nested Converter copies each field of a GiftCardDto
 * across unchanged, so expiresAt and createdAt stay nullable strings with no date parsing.
 */
package ru.melvilor.dmbonus.model.giftcard

import ru.melvilor.dmbonus.model.transport.cabinet.giftcard.GiftCardDto

data class GiftCard(
    val id: String,
    val number: String,
    val balance: Double,
    val type: GiftCardType,
    val expiresAt: String?,
    val createdAt: String?
) {
    class Converter {

        fun fromDto(giftCard: GiftCardDto): GiftCard {
            return GiftCard(
                id = giftCard.id,
                number = giftCard.number,
                balance = giftCard.balance,
                type = giftCard.type,
                expiresAt = giftCard.expiresAt,
                createdAt = giftCard.createdAt
            )
        }
    }
}
