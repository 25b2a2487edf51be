package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.exception.CartChangeException
import ru.melvilor.dmbonus.domain.cart.model.CartGiftCardModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartChangeUseCase(
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository){

    /**
     * Returns null when the response has no cart, no gift cards, or none matching the added token.
     */
    @Throws(CartChangeException::class)
    suspend fun changeCart(cartToken: String, first: String, ac: Boolean, amount: Boolean): CartGiftCardModel? {
        val userToken = userRepository.fetchUserToken()

        // When ac is true, the gift card is added through the checkout repository with amount;
        // otherwise through the cart state repository, and amount is not passed.
        val response =
            if (ac) cartCheckoutRepository.addGiftCard(cartToken, first, userToken, amount)
            else cartRepository.loadStock(cartToken, first, userToken)
        // An operation-result error takes precedence over the errors list, and only the first list
        // entry is reported.
        val error = response.operationResultInfo?.error ?: response.errors.firstOrNull()
        if (error != null) {
            throw CartChangeException(error.code, error.message)
        }
        // The gift card that this operation added, if any
        return response.cart?.giftCards?.find { it.token == response.operationResultInfo?.addedGiftCartToken }
    }
}
