/*
 * Sets or clears one product's loading status in the cart state repository: a non-null status is
 * stored, and null marks the product as loaded.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartLoadingStatusUpdater(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    fun setLoadingStatus(productUniq: ProductUniqueId, status: GoodBasketStatus.LoadingStatus?) {
        if (status != null) {
            cartRepository.setLoadingStatus(productUniq, status)
            // Returning here keeps the stored status from being followed by markLoaded.
            return
        }
        cartRepository.markLoaded(productUniq)
    }
}
