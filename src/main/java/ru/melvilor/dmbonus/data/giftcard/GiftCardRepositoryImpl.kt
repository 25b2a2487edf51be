/*
 * Loads, adds and deletes the user's gift cards through the users API, fetching an auth token
 * before each call. Fetch, add and delete each overwrite one cached list response, which only
 * getGiftCards reads, so a cached read reflects the latest change.
 */
package ru.melvilor.dmbonus.data.giftcard

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.giftcard.GiftCardRepository
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardQrModel
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardsModel
import ru.melvilor.dmbonus.network.users.UsersApiV3
import ru.melvilor.dmbonus.network.users.model.giftcard.GiftCardsResponse
import ru.melvilor.dmbonus.network.users.model.requests.AddGiftV3Request

class GiftCardRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val usersApi: UsersApiV3,
    private val giftCardMapper: GiftCardMapper,
) : GiftCardRepository {

    private var lastResponse: GiftCardsResponse? = null

    private suspend fun fetchGiftCards(): GiftCardsResponse {
        val token = tokenRepository.fetchToken(false)
        val response = usersApi.getGiftCards(token)
        lastResponse = response
        return response
    }

    override suspend fun getGiftCards(useCached: Boolean): GiftCardsModel {
        // With useCached false the cache is ignored; with true but nothing cached yet, takeIf
        // yields null and a network fetch runs.
        val giftCards = lastResponse
            .takeIf { useCached }
            ?: fetchGiftCards()
        // Null card entries are dropped and a missing list becomes empty.
        return GiftCardsModel(
            cards = giftCards.cards
                .orEmpty()
                .filterNotNull()
                .map { giftCardMapper.toModel(it) },
            maxQuantity = giftCards.maxQuantity,
        )
    }

    override suspend fun addGift(
        cardNumber: String,
        activationCode: String,
    ): GiftCardModel? {
        val token = tokenRepository.fetchToken(false)

        val response = usersApi.addGiftCard(token, body = AddGiftV3Request(cardNumber, activationCode))
            .also { lastResponse = it }

        // The add response carries the whole list and the new card's token; null is returned if no
        // card has that token, though the cache is already updated.
        val giftCardResponse = response.cards?.find { it?.token == response.addedToken } ?: return null

        return giftCardMapper.toModel(giftCardResponse)
    }

    override suspend fun deleteGift(cardNumber: String) {
        val token = tokenRepository.fetchToken(false)

        lastResponse = usersApi.deleteGiftCard(token, cardNumber)
    }

    /**
     * The card number is sent as the gift-card token; a missing QR string becomes empty.
     */
    override suspend fun barCode(cardNumber: String) = GiftCardQrModel(
        qr = usersApi.getGiftCardQrCode(token = tokenRepository.fetchToken(false), giftCardToken = cardNumber).qr.orEmpty(),
    )
}
