package ru.melvilor.dmbonus.domain.basket

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.basket.BasketUserInput
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationRequest
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationResponse
import ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiV2

/**
 * The basket's calls of an order's bonus card confirmation (the SMS code that lets the order write off bonuses),
 * with the CSRF token, and the checkout's choices as the user input (the selected card's number).
 */
class BasketRepository(
    private val api: BonusCardsApiV2,
    private val tokenRepository: TokenRepository,
    private val userInputStorage: BasketUserInputStorage,
) {
    fun getCheckoutState(): BasketUserInput = BasketUserInput(latestCardEntered = userInputStorage.loyaltyCard?.pan.orEmpty())

    /** Without a confirmation the order goes on without writing off bonuses. */
    fun verifyBonusCard(orderNumber: String, request: BonusCardConfirmationRequest): Single<BonusCardConfirmationResponse> =
        tokenRepository.getTokenSingle().flatMap { api.verifyBonusCard(it, orderNumber, request) }

    /** Sends the order's SMS code again; its status is "ok" when sent. */
    fun bonusCodeResend(orderNumber: String): Single<BonusCardConfirmationResponse> =
        tokenRepository.getTokenSingle().flatMap { api.bonusCodeResend(it, orderNumber) }
}
