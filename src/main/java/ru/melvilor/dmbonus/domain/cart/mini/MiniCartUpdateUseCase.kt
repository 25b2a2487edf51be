package ru.melvilor.dmbonus.domain.cart.mini

import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class MiniCartUpdateUseCase(
    val cartRepository: CartStateRepository,
    val basketRepository: BasketStateSource,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorMiniCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    /**
     * Stops the basket source while the mini-cart product is updated with the user token, restarts
     * it once the call finishes, then reports the returned entries to Galvenor analytics, passing
     * the disable flag through.
     */
    suspend fun updateMiniCart(productId: ProductUniqueId, source: CartMiniActionSource, isAnalyticsDisabled: Boolean): CartMiniRootModel {
        basketRepository.stop()
        val result = try {
            getUserToken()
                .run { cartRepository.updateMiniProduct(productId, this, source) }
        } finally {
            basketRepository.start()
        }
        return result.also {
            cartChangeGalvenorAnalyticsUseCase.reportMiniCart(it.entries, isAnalyticsDisabled)
        }
    }
}
