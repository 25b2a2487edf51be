/*
 * Converts one gift-card network response into the domain card model, using an empty string for a
 * missing token or number and zero for a missing sum before dividing by 100.
 */
package ru.melvilor.dmbonus.data.giftcard

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardActivationStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.network.users.model.giftcard.GiftCardV3Response

class GiftCardMapper {
    /**
     * Type and activation status match API values ignoring case; an unmatched or null type becomes
     * UNKNOWN, and isTooEarly is true only for a PENDING match.
     */
    fun toModel(giftCard: GiftCardV3Response): GiftCardModel = GiftCardModel(
        id = giftCard.token.orEmpty(),
        number = giftCard.cardNumber.orEmpty(),
        balance = giftCard.sum.orZero() / 100,
        type = GiftCardType
            .entries
            .find { it.valueFromApi.lowercase() == giftCard.type?.lowercase() }
            ?: GiftCardType.UNKNOWN,
        validFromDate = giftCard.validFrom,
        isTooEarly = GiftCardActivationStatus
            .entries
            .find { it.valueFromApi.lowercase() == giftCard.activationStatus?.lowercase() }
            ?.let { it == GiftCardActivationStatus.PENDING }
            ?: false,
    )
}
