/*
 * Holds the gift card list and a nullable maxQuantity, as returned by getGiftCards.
 */
package ru.melvilor.dmbonus.domain.usersapi.giftcard.model

data class GiftCardsModel(
    val cards: List<GiftCardModel>,
    val maxQuantity: Int?,
)
