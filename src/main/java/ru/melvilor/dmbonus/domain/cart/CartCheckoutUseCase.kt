package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutUseCase(
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    private val userSelfRepository: UserSelfRepository = userRepository

    /**
     * Removes the promo code cartToken: when ac is true through the checkout repository with
     * amount; otherwise through the cart state repository, and amount is not passed.
     */
    suspend fun checkoutCart(cartToken: String, ac: Boolean, amount: Boolean): Any? {
        // Loaded before branching so both paths receive it.
        val userToken = userSelfRepository.fetchUserToken()
        return if (ac) {
            cartCheckoutRepository.delete(userToken, cartToken, amount)
        } else {
            cartRepository.deletePromocode(cartToken, userToken)
        }
    }
}
