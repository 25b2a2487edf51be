/*
 * Replaces the mini cart contents with a list of products, skipping those the cart already holds,
 * and reports the result to analytics. refreshMiniCart pauses the basket state source around the
 * repository call and sends rocket analytics for the returned entries. It then restarts the source
 * and reports the cart. If a call fails, the source is restarted and the exception is rethrown.
 */
package ru.melvilor.dmbonus.domain.cart.mini

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartRepositoryBase
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.miniItemUniqueId
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
import ru.melvilor.dmbonus.domain.rocketanalytics.model.ProductForRocketOrder
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class MiniCartSyncUseCase(
    buildConfigProvider: BuildConfigProvider,
    basketRepository: BasketStateSource,
    cartChangeGalvenorAnalyticsUseCase: GalvenorMiniCartAnalytics,
    cartRepository: CartStateRepository,
    private val rocketAnalyticsRepository: RocketRepository,
    userRepository: UserSelfRepository
): CartRepositoryBase(cartRepository, userRepository) {

    private val buildConfigProvider: BuildConfigProvider = buildConfigProvider
    private val basketRepository: BasketStateSource = basketRepository
    private val cartChangeAnalytics: GalvenorMiniCartAnalytics = cartChangeGalvenorAnalyticsUseCase

    suspend fun refreshMiniCart(
        items: ArrayList<BuyByListModel>,
        sendAnalytics: Boolean
    ): CartMiniRootModel {
        // Keeps only products whose delegateUniqueId is not yet in the cart; if every product is
        // already there, replaceItems receives an empty list.
        val filteredProducts = ArrayList<BuyByListModel>()
        items.forEach {
            if (!cartRepository.isInCart(it.product.delegateUniqueId)) {
                filteredProducts.add(it)
            }
        }

        basketRepository.stop()
        try {
            val token = userRepository.fetchUserToken()
            val response = cartRepository.replaceItems(token, filteredProducts)
            // Ids come from all given items, not only the filtered ones. With A already in the
            // cart and B new, only B is sent, but returned entries matching either A or B are
            // reported.
            sendRocketAnalytics(response.entries.orEmpty(), items.map { it.product.delegateUniqueId })
            // The source resumes as soon as the repository and rocket calls succeed, before the
            // mini cart report runs.
            basketRepository.start()
            cartChangeAnalytics.reportMiniCart(response.entries, sendAnalytics)
            return response
        }
        catch (ex: Exception) {
            basketRepository.start()
            throw ex
        }
    }

    /**
     * Reports the entries whose miniItemUniqueId is among the given ids (id, quantity, price). The call is
     * awaited, so its failure fails the sync.
     */
    private suspend fun sendRocketAnalytics(entries: List<CartMiniEntriesModel>, events: List<ProductUniqueId>) {
        val products = entries.filter {
            events.contains(it.miniItemUniqueId)
        }.mapTo(ArrayList()) { ProductForRocketOrder(it.id, it.quantity, it.price) }
        rocketAnalyticsRepository.getRecommendationsForIds(products).await()
    }

}
