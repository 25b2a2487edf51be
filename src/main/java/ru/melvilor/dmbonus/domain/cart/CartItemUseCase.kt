/*
 * Applies one product change to the cart while the basket state source is paused, then reports the
 * resulting entries to analytics and returns the cart. The change takes one of two paths, chosen
 * by isPriceWasChanged: a transaction on the state repository, or a quantity update on the
 * checkout repository.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartItemUseCase(
    val cartRepository: CartStateRepository,
    val cartCheckoutRepository: CartRepository,
    val basketRepository: BasketStateSource,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    suspend fun changeProduct(productUniqueId: ProductUniqueId, isPriceWasChanged: Boolean, notifyToAnalytics: Boolean, isRemove: Boolean): CartRootModel {
        // The basket source is stopped for the change and restarted below, also when either
        // branch throws.
        basketRepository.stop()
        val cart = try {
            // If isPriceWasChanged is false, only the product note is set and isRemove has no
            // effect; if it is true, the checkout repository updates the quantity and receives
            // isRemove.
            if (!isPriceWasChanged) {
                // the token is fetched inside the block so each run uses a fresh one
                cartRepository.runInTransaction {
                    cartRepository.setProductNote(productUniqueId, userRepository.fetchUserToken())
                }
            } else {
                cartCheckoutRepository.updateItemQuantity(userRepository.fetchUserToken(), productUniqueId, isRemove)
            }
        } finally {
            basketRepository.start()
        }
        // Reporting runs only after start(), so an exception from either branch skips it and
        // reaches the caller; notifyToAnalytics is passed through unchanged.
        cartChangeGalvenorAnalyticsUseCase.reportCart(cart.entries, notifyToAnalytics)
        return cart
    }
}
