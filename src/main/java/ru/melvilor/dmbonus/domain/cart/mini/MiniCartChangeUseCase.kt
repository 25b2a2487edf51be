/*
 * Adds one product to the mini cart through the cart repository and reports the change to
 * analytics. addProductToMiniCart pauses the basket state source and fetches the user token. It
 * turns the goods analytics data into an optional boosting model with buildMiniCart and sends that
 * model with the item. A finally block restarts the source and marks the product loaded, even when
 * the add or an analytics call throws.
 */
package ru.melvilor.dmbonus.domain.cart.mini

import kotlinx.coroutines.rx3.await
import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartRepositoryBase
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniBoostingModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class MiniCartChangeUseCase(
    private val buildConfigProvider: BuildConfigProvider,
    private val basketRepository: BasketStateSource,
    private val cartChangeGalvenorAnalyticsUseCase: GalvenorMiniCartAnalytics,
    cartRepository: CartStateRepository,
    private val rocketAnalyticsRepository: RocketRepository,
    userRepository: UserSelfRepository
): CartRepositoryBase(cartRepository, userRepository) {

    companion object {

        /**
         * Kotlin's orEmpty turns a null filter or sort into an empty string, but the model is
         * returned only when hasBoostingCoef or isStencil is true.
         */
        fun buildMiniCart(data: BoostingAnalyticsData?): CartMiniBoostingModel? {
            val boosting = CartMiniBoostingModel(
                position = data?.positionOfItemInListing.orZeroInt(),
                filters = data?.filter.orEmpty(),
                sort = data?.sort.orEmpty(),
                isStencil = data?.isStencil == true
            )
            // The == true checks treat null as false, so null data, or data with both flags false,
            // yields null and no boosting goes with the add request.
            return if (data?.hasBoostingCoef == true || data?.isStencil == true) {
                boosting
            }
            else {
                null
            }
        }

    }

    suspend fun addProductToMiniCart(
        productId: ProductUniqueId,
        quantity: Int,
        goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData?,
        actionSource: CartMiniActionSource,
        analyticsEnabled: Boolean,
        checkStock: Boolean
    ): CartMiniRootModel {
        // The source stays stopped for the whole call and is restarted only in the finally block,
        // so stop and start stay paired on every path.
        basketRepository.stop()
        try {
            val token = userRepository.fetchUserToken()
            val boosting = buildMiniCart(goodsDelegateAnalyticsData?.boostingAnalyticsData)
            val response = cartRepository.addMiniItem(
                productUniq = productId,
                quantity = quantity,
                pinnedUrl = token,
                boosting = boosting,
                actionSource = actionSource
            )
            // With checkStock set, the price call is awaited before the cart report, so its
            // failure skips the report and fails the whole call.
            if (checkStock)
                sendPriceAnalytics(productId)
            cartChangeGalvenorAnalyticsUseCase.reportMiniCart(
                items = response.entries,
                isUuid = analyticsEnabled
            )
            return response
        }
        finally {
            cartRepository.markLoaded(productId)
            basketRepository.start()
        }
    }

    private suspend fun sendPriceAnalytics(id: ProductUniqueId) {
        // Sends skuId, or productId when skuId is empty, through the BigDecimal string
        // constructor, which throws NumberFormatException on non-numeric text; await rethrows any
        // Rx error.
        val price = if (id.skuId.isEmpty()) id.productId else id.skuId
        rocketAnalyticsRepository.getRecommendationsByAmount(BigDecimal(price)).await()
    }

}
