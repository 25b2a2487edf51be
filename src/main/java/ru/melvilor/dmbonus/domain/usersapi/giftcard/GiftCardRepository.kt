package ru.melvilor.dmbonus.domain.usersapi.giftcard

import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardQrModel
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardsModel

interface GiftCardRepository {

    suspend fun getGiftCards(fromCache: Boolean): GiftCardsModel

    /**
     * Both the card number and its PIN are required; the added card is returned (null when the
     * answer's list holds no card under the added token).
     */
    suspend fun addGift(cardNumber: String, cardPin: String): GiftCardModel?

    suspend fun barCode(giftCardId: String): GiftCardQrModel

    /**
     * Returns Unit, so a failure can only surface as an exception.
     */
    suspend fun deleteGift(giftId: String)

}
