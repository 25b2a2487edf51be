/*
 * Loads "may like" recommendations for the product shown on the page and turns them into one
 * accent-styled list block. load() launches in delegateScope, fetches on the IO dispatcher with
 * the APP_PRODUCT_MAY_LIKE placement, saves the result and calls productProvider.updateView.
 * addBlock later inserts an item built from the saved model. The block appears only after a
 * non-empty load and when the express flag is not true.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.zoo.R

class RecommendationsMayLikeBlockDelegate(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : ProductBlocksDelegate() {

    /**
     * Public and mutable, so code outside this delegate can also replace the model addBlock
     * renders; starts as the empty model.
     */
    var recommendationsMayLike = RecommendationModel.EMPTY

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // The item factory needs both the goods delegate and the scroll keeper, so a missing one
        // skips the block entirely.
        val goodsDelegate = productProvider?.goodsDelegate ?: return
        val scrollKeeperProvider = productProvider?.scrollKeeperProvider ?: return
        // Skipped when the express flag is true or when the model holds no goods.
        if (!(productProvider?.getIsExpress() == true) && recommendationsMayLike.goods.isNotEmpty()) {
            items.add(
                recommendationsMapper.RecommendationItemFactory(
                    recommendations = recommendationsMayLike,
                    anchor = productProvider?.productId,
                    titleStyle = R.style.Bold_135B_Black,
                    goodsDelegate = goodsDelegate,
                    scrollKeeperProvider = scrollKeeperProvider,
                    cardType = RecommendationsMapper.RecommendationCardType.ACCENT,
                    analyticsPage = AnalyticsPage.PRODUCT_DETAILS,
                    analyticsSource = Analytics.AnalyticsEventType.ProductDetailsMightLike,
                )
            )
        }
    }

    fun load() {
        // Silently skips loading when productProvider or its productId is null.
        productProvider?.productId?.let { productId ->
            delegateScope.launch {
                val result = try {
                    Result.success(
                        withContext(Dispatchers.IO) {
                            // Exactly one product is sent: selectedProductId if set, otherwise
                            // productId. For example, a selected id of 42 on a page with productId
                            // 7 sends [42].
                            recommendationsInteractor.getRecommendations(
                                placement = RecommendationRequest.Placement.APP_PRODUCT_MAY_LIKE,
                                products = listOf(productProvider?.selectedProductId ?: productId)
                            )
                        }
                    )
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation propagates rather than being reported as
                    // an error.
                    throw e
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    // Errors become a failure result after the shared handler sees them, leaving
                    // recommendationsMayLike unchanged.
                    Result.failure(e)
                }
                result.onSuccess {
                    recommendationsMayLike = it
                    productProvider?.updateView()
                }.onFailure {
                    // Logged in addition to the handler call above; no retry is made.
                    ErrorLogger.log(it)
                }
            }
        }
    }
}
