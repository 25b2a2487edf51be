package ru.melvilor.dmbonus.domain.basket

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketResponse
import ru.melvilor.dmbonus.model.basket.BasketUserInput
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationRequest
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationResponse
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.commons.Prices
import ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiV2
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v4.CartsV4Api

/**
 * The basket's calls of an order's bonus card confirmation (the SMS code that lets the order write off bonuses) and of
 * a promo code applied to the cart, with the CSRF token, and what the user entered for the basket (with the checkout's
 * selected card's number).
 */
class BasketRepository(
    private val api: BonusCardsApiV2,
    private val tokenRepository: TokenRepository,
    private val userInputStorage: BasketUserInputStorage,
    private val cartsApi: CartsV4Api,
) {
    /** What the user entered for the basket (the promo code and whether it is applied), kept for the app. */
    private var userInput = BasketUserInput()

    fun getUserInput(): BasketUserInput = userInput

    fun setUserInput(input: BasketUserInput) {
        userInput = input
    }

    fun getCheckoutState(): BasketUserInput = userInput.copy(latestCardEntered = userInputStorage.loyaltyCard?.pan.orEmpty())

    /** The basket with the request's promo code added to the cart; a refused code comes as its promoError. */
    fun loadBasket(request: BasketRequest): Single<BasketResponse> =
        tokenRepository.getTokenSingle().flatMap { token ->
            rxSingle { cartsApi.addPromocode(token, null, false, CartAddPromocodeRequest(request.promoCode.orEmpty())) }
        }.map { root ->
            BasketResponse(
                prices = Prices(root.prices?.total?.let { Price(it, null) }, null, null, null, null, null),
                deliveryThreshold = null,
                bonusCard = null,
                promoError = root.operationResultInfo?.error?.let { BasketResponse.PromoError(it.code, it.message) },
            )
        }

    /** Without a confirmation the order goes on without writing off bonuses. */
    fun verifyBonusCard(orderNumber: String, request: BonusCardConfirmationRequest): Single<BonusCardConfirmationResponse> =
        tokenRepository.getTokenSingle().flatMap { api.verifyBonusCard(it, orderNumber, request) }

    /** Sends the order's SMS code again; its status is "ok" when sent. */
    fun bonusCodeResend(orderNumber: String): Single<BonusCardConfirmationResponse> =
        tokenRepository.getTokenSingle().flatMap { api.bonusCodeResend(it, orderNumber) }
}
