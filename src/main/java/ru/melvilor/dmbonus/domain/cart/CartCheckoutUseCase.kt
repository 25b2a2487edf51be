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
     * When ac is true, bonus payment is applied with amount; otherwise the cart state is submitted
     * and amount is not passed.
     */
    suspend fun checkoutCart(cartToken: String, ac: Boolean, amount: Boolean): Any? {
        // Loaded before branching so both paths receive it.
        val userToken = userSelfRepository.fetchUserToken()
        return if (ac) {
            cartCheckoutRepository.applyBonusPayment(userToken, cartToken, amount)
        } else {
            cartRepository.submitCartState(cartToken, userToken)
        }
    }
}
