/*
 * Calling the object fetches the owner's user token and loads the cart through loadCoupon with
 * notifyAnalytics. It then reports the cart entries with forceRefresh as the flag and returns the
 * loaded cart.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel

class CartStepLambda(
    private val owner: CartGalvenorAnalyticsUseCase,
    private val notifyAnalytics: Boolean,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): CartRootModel {
        val cart = owner.cartRepository.loadCoupon(owner.userRepository.fetchUserToken(), notifyAnalytics)
        owner.cartChangeGalvenorAnalyticsUseCase.reportCart(cart.entries, forceRefresh)
        return cart
    }
}
