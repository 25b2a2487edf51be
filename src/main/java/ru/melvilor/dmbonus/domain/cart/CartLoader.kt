/*
 * Loads the cart for the current user's token, and can first clear the stored cart so that the
 * load starts fresh.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

public class CartLoader(
    private val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    public suspend fun fetchCart(refresh: Boolean, isSilent: Boolean): CartRootModel? {
        // On refresh, clearCart runs before the token fetch and the load.
        if (refresh) {
            cartRepository.clearCart()
        }
        val userToken = userRepository.fetchUserToken()
        return cartRepository.loadItem(userToken, isSilent)
    }
}
