package ru.melvilor.dmbonus.domain.legacy.model.giftcard

import com.google.android.gms.measurement.internal.L0
import com.google.android.gms.measurement.internal.S0

class BasketGiftCardDataMapper {

    fun mapGiftCards(
        giftCardsResponse: List<BasketGiftCardResponse>?
    ): List<BasketGiftCardModel> {
        // A null response yields an empty list, never null.
        return giftCardsResponse?.map { card ->
            BasketGiftCardModel(
                token = card.token,
                appliedSum = S0.a(card.appliedSum),
                cardNumber = card.cardNumber.orEmpty(),
                sum = S0.a(card.sum),
                type = mapGiftCardType(card.type.orEmpty()),
                use = L0.a(card.use),
                validFromDate = card.validFromDate.orEmpty(),
                tooEarly = card.tooEarly
            )
        }.orEmpty()
    }

    /**
     * Matching ignores case, and any type with no matching entry falls back to UNKNOWN rather than
     * failing.
     */
    private fun mapGiftCardType(responseType: String): GiftCardType =
        GiftCardType.entries.firstOrNull {
            it.valueFromApi.lowercase() == responseType.lowercase()
        } ?: GiftCardType.UNKNOWN

}
