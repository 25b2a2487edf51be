/*
 * Checks a product against a pickup point through the cart repository's buyNowPickup call, with
 * basket updates paused for the request's duration.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class BasketProductCheckInteractor(
    private val cartCheckoutRepository: CartRepository,
    private val basketRepository: BasketStateSource,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    /**
     * Returns buyNowPickup's result unchanged; value is passed as the pickup id and the user token
     * fetched from the base class's userRepository serves as the cart id.
     */
    suspend fun checkProduct(productUniqueId: ProductUniqueId, value: String): Boolean {
        // Basket updates are paused around the request. The finally block restarts them even
        // when buyNowPickup throws.
        basketRepository.stop()
        return try {
            cartCheckoutRepository.buyNowPickup(
                pickupId = value,
                productId = productUniqueId,
                cartId = userRepository.fetchUserToken()
            )
        } finally {
            basketRepository.start()
        }
    }
}
