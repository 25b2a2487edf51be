/*
 * Changes a product's quantity in the cart and reports the result. The basket state source is
 * stopped before the change and restarted in finally, so it starts again even when the change
 * throws. Authorized users go through the checkout repository with their token; others run
 * CartProductLambda inside a state-repository transaction. An optional price event and the cart
 * analytics report follow, in that order, before the new cart is returned.
 */
package ru.melvilor.dmbonus.domain.cart

import java.math.BigDecimal
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartRepositoryBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutInteractor(
    cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    private val rocketAnalyticsRepository: RocketRepository,
    private val basketRepository: BasketStateSource,
    private val buildConfigProvider: BuildConfigProvider,
    private val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository
) : CartRepositoryBase(
    cartRepository,
    userRepository
) {
    suspend operator fun invoke(
        product: ProductUniqueId,
        quantity: Int,
        userAuthorized: Boolean,
        category: Boolean,
        price: Boolean,
        validation: Boolean,
    ): CartRootModel {
        basketRepository.stop()
        try {
            val result = if (userAuthorized) {
                cartCheckoutRepository.changeQuantity(product, quantity, userRepository.fetchUserToken(), validation)
            } else {
                // The label passes the interactor itself rather than any receiver of the
                // transaction block, so CartProductLambda gets the owner it expects.
                cartRepository.runInTransaction { CartProductLambda(this@CartCheckoutInteractor, product, quantity)() }
            }
            if (price) {
                sendGalvenorPriceEvent(product)
            }
            cartChangeGalvenorAnalyticsUseCase.reportCart(result.entries, category)
            return result
        } finally {
            basketRepository.start()
        }
    }

    private suspend fun sendGalvenorPriceEvent(id: ProductUniqueId) {
        // Falls back to the product id when the item has no SKU id.
        val producer = id.skuId.takeIf { it.isNotEmpty() } ?: id.productId
        // BigDecimal(String) needs a numeric string and throws NumberFormatException otherwise; an
        // id of 12345 gives an amount of 12345.
        val amount = BigDecimal(producer)
        // Suspends until the Rx call completes; any value it emits is not used.
        rocketAnalyticsRepository.getRecommendationsByAmount(amount).await()
    }
}
