/*
 * Fetches the "buy with" recommendations for the current product page and contributes them as one
 * list block. load() runs the request on the IO dispatcher inside delegateScope, stores the model
 * in a private field and asks productProvider to refresh. addBlock then reads that field when the
 * page's item list is built. Until a load succeeds, the field holds the empty model, so no block
 * is added.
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

class RecommendationsBuyWithBlockDelegate(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : ProductBlocksDelegate() {
    /**
     * Holds the last successfully loaded model; a failed load leaves the previous value in place.
     */
    private var recommendationsBuyWith = RecommendationModel.EMPTY

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Returns without adding anything when productProvider, its goodsDelegate or its
        // scrollKeeperProvider is null.
        val goodsDelegate = productProvider?.goodsDelegate ?: return
        val scrollKeeperProvider = productProvider?.scrollKeeperProvider ?: return
        // Skipped when the express flag is true or when no goods were loaded.
        if (!(productProvider?.getIsExpress() == true) && recommendationsBuyWith.goods.isNotEmpty()) {
            items.add(
                recommendationsMapper.RecommendationItemFactory(
                    recommendations = recommendationsBuyWith,
                    anchor = productProvider?.productId,
                    titleStyle = R.style.Bold_135B_Black,
                    goodsDelegate = goodsDelegate,
                    scrollKeeperProvider = scrollKeeperProvider,
                    cardType = RecommendationsMapper.RecommendationCardType.REGULAR,
                    analyticsPage = AnalyticsPage.PRODUCT_DETAILS,
                    analyticsSource = Analytics.AnalyticsEventType.ProductDetailsWith,
                )
            )
        }
    }

    fun load() {
        // Does nothing when there is no provider or product id. The request itself prefers
        // selectedProductId and falls back to this productId.
        productProvider?.productId?.let { productId ->
            delegateScope.launch {
                val result = try {
                    Result.success(
                        withContext(Dispatchers.IO) {
                            recommendationsInteractor.getRecommendations(
                                placement = RecommendationRequest.Placement.APP_PRODUCT_WITH,
                                products = listOf(productProvider?.selectedProductId ?: productId)
                            )
                        }
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled scope stops the coroutine instead of
                    // being caught below as an ordinary failure.
                    throw e
                } catch (e: Throwable) {
                    // Any other error is passed to the shared handler and turned into a failure
                    // result, so the code after the try runs the failure branch.
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    Result.failure(e)
                }
                result.onSuccess {
                    // Stored before updateView is called, so whatever the refresh reads from this
                    // delegate already sees the new goods.
                    recommendationsBuyWith = it
                    productProvider?.updateView()
                }.onFailure {
                    // Logged in addition to the handler call above; no retry is made and the old
                    // model stays.
                    ErrorLogger.log(it)
                }
            }
        }
    }
}
