/*
 * Converts the nullable gift card list from the API into basket models: a null list becomes empty,
 * and missing fields become 0.0, an empty string or false.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard


class BasketGiftCardDataMapper {

    fun mapGiftCards(
        giftCardsResponse: List<BasketGiftCardResponse>?
    ): List<BasketGiftCardModel> {
        return giftCardsResponse?.map { card ->
            BasketGiftCardModel(
                token = card.token,
                appliedSum = card.appliedSum ?: 0.0,
                cardNumber = card.cardNumber.orEmpty(),
                sum = card.sum ?: 0.0,
                type = mapGiftCardType(card.type.orEmpty()),
                use = card.use == true,
                validFromDate = card.validFromDate.orEmpty(),
                activationStatus = when (card.tooEarly) {
                    // A missing tooEarly maps to UNKNOWN rather than taking a default like the
                    // other fields.
                    true -> BasketGiftCardActivationStatus.PENDING
                    false -> BasketGiftCardActivationStatus.VALID
                    null -> BasketGiftCardActivationStatus.UNKNOWN
                }
            )
        }.orEmpty()
    }

    private fun mapGiftCardType(responseType: String): GiftCardType =
        GiftCardType.entries.firstOrNull {
            // The match ignores case, so "ABC" and "abc" select the same entry; an unmatched or
            // empty type falls back to UNKNOWN.
            it.valueFromApi.lowercase() == responseType.lowercase()
        } ?: GiftCardType.UNKNOWN

}
