/*
 * Fetches special-offer recommendations for the current product and shows them as one recycler
 * item on the product page. load always uses the APP_PRODUCT_SPECIAL placement, stores the result
 * in recommendationsSpecial and triggers a view update. addBlock turns the stored model into an
 * item when the list is rebuilt, and adds nothing while the model has no goods.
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

class RecommendationsSpecialBlockDelegate(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : ProductBlocksDelegate() {

    /**
     * Stays EMPTY until the first successful load, and each later success overwrites it.
     */
    private var recommendationsSpecial: RecommendationModel = RecommendationModel.EMPTY

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Both provider members must be non-null and the product must not be express. A null
        // getIsExpress result lets the block through.
        productProvider?.goodsDelegate?.let { goodsDelegate ->
            productProvider?.scrollKeeperProvider?.let { scrollKeeperProvider ->
                if (!(productProvider?.getIsExpress() == true) && recommendationsSpecial.goods.isNotEmpty()) {
                    // The whole model becomes a single item anchored to productId, even when a
                    // different product is selected.
                    items += recommendationsMapper.RecommendationItemFactory(
                        recommendations = recommendationsSpecial,
                        anchor = productProvider?.productId,
                        titleStyle = R.style.Bold_135B_Black,
                        goodsDelegate = goodsDelegate,
                        scrollKeeperProvider = scrollKeeperProvider,
                        cardType = RecommendationsMapper.RecommendationCardType.REGULAR,
                        analyticsSource = Analytics.AnalyticsEventType.ProductDetailsSpecial,
                        analyticsPage = AnalyticsPage.PRODUCT_DETAILS
                    )
                }
            }
        }
    }

    fun load() {
        productProvider?.productId?.let { productId ->
            delegateScope.launch {
                runCatching {
                    withContext(Dispatchers.Default) {
                        // The request list holds one id, selectedProductId when set, else
                        // productId; a null productId means load does nothing.
                        recommendationsInteractor.getRecommendations(
                            placement = RecommendationRequest.Placement.APP_PRODUCT_SPECIAL,
                            products = listOf(productProvider?.selectedProductId ?: productId)
                        )
                    }
                }.onFailure {
                    // Letting cancellation escape stops the chain, so the coroutine ends as
                    // cancelled instead of reporting an error.
                    if (it is CancellationException) throw it
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                }.onSuccess {
                    recommendationsSpecial = it
                    productProvider?.updateView()
                }.onFailure {
                    // Runs for the same non-cancellation failures as the handler above, so each
                    // one is also logged.
                    ErrorLogger.log(it)
                }
            }
        }
    }
}
