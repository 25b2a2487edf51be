/*
 * Sends the analytics for opening a product page once breadcrumbs are available. It records the
 * poll placement, resolves a SAP uid, and then does the one-time tracking under
 * isFirstLoadPending: RetailRocket product ids, trigger analytics, navigation analytics and the
 * product view tracker.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import java.math.BigDecimal
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable.TriggerProductTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.product.ProductModelRealVariants
import ru.melvilor.dmbonus.model.product.getGoodsBrand
import ru.melvilor.dmbonus.model.product.getGoodsId
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductViewTracker
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.utils.AppLogger

class ProductOpenTrackingLambda(
    private val viewModel: ProductPageViewModel,
    private val goods: Goods
) {
    suspend operator fun invoke() {
        // If breadcrumbs cannot be loaded, nothing is tracked, including the poll placement.
        val breadCrumbs = viewModel.loadBreadcrumbs() ?: return
        
        // On an empty list lastIndex is -1, so getOrNull yields null and the crumb id passed on is
        // null.
        val lastCrumb = breadCrumbs.getOrNull(breadCrumbs.lastIndex)
        val crumbId = lastCrumb?.id
        val productUrl = goods.link?.webUrl
        
        viewModel.userFeedbackDelegate.trackPollPlacement(
            UserFeedbackPollPlacement.VIEW_PRODUCT,
            crumbId,
            goods.brandId,
            goods.id,
            productUrl
        )

        val productPageAnalyticsDelegate = viewModel.productPageAnalyticsDelegate
        val goodsModel = viewModel.buildProductModel()
        
        val isSapEnabled = viewModel.isSapEnabled.value
        // With SAP enabled, the order is the selected variant's uid, then the first SIZE variant's
        // uid, then the model's own uid; an empty result becomes null.
        val sapUid = if (isSapEnabled) {
            val model = viewModel.buildProductModel()
            ((viewModel.selectedGoods?.sapUid)
                ?: model?.getFirstRealVariantSapUidBy(ProductModelRealVariants.Type.SIZE)
                ?: model?.sapUid)?.takeIf { it.isNotEmpty() }
        } else {
            viewModel.productSapUid()
        }

        val bNeedNavigationAnalyticsSend = viewModel.needNavigationAnalyticsSend()
        val goodsDelegate = viewModel.goodsDelegate

        // The first crumb names the category, with "" when there are no crumbs.
        var itemCategory = breadCrumbs.getOrNull(0)?.name ?: ""
        var brandId = ""

        productPageAnalyticsDelegate.run {
            // Clearing the flag first makes every later call skip this block, so these events go
            // out at most once per pending load.
            if (isFirstLoadPending && goodsModel != null) {
                isFirstLoadPending = false

                if (feature.isEnabled(FeatureFlag.RetailRocket)) {
                    val products = mutableListOf<BigDecimal>()
                    val variants = goodsModel.variants
                    // A single variant without dimensions sends the product's own id. Otherwise
                    // each variant id is sent, or an empty list when variants is null.
                    if (goodsModel.isDimensionlessSingleVariant()) {
                        products.add(BigDecimal(goodsModel.id))
                    } else if (variants != null) {
                        for (variant in variants) {
                            products.add(BigDecimal(variant.id))
                        }
                    }
                    // Errors thrown while starting the send are logged and do not stop the rest of
                    // the tracking.
                    try {
                        rocketAnalyticsInteractor.repository.sendProductIds(
                            BigDecimal(goodsModel.id), products
                        ).applyIoToMainCompletable().subscribe()
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }
                }

                if (triggerProductAnalyticsCfg.value) {
                    val productId = goodsModel.getGoodsId()
                    val productBrand = goodsModel.getGoodsBrand()
                    // brandId stays "" when the product has no brand or the brand id is null.
                    brandId = productBrand?.id ?: brandId
                    val productCategories = goodsModel.categoriesIds ?: emptyList<String>()
                    triggerProductAnalytics.track(
                        TriggerProductTrackable(productId, brandId, productCategories)
                    )
                }

                // Navigation is tracked only when it is requested and a SAP uid was resolved.
                if (bNeedNavigationAnalyticsSend && sapUid != null) {
                    val phoneNumber = userDataProvider.getCachedUserPhoneNumber()
                    galvenorAnalytics.trackNavigation(sapUid, phoneNumber)
                }

                // The view tracker runs in its own coroutine, so invoke returns without waiting
                // for it.
                delegateScope.launch {
                    ProductViewTracker(
                        productPageAnalyticsDelegate,
                        goodsModel,
                        itemCategory,
                        goodsDelegate
                    ).invoke()
                }
            }
        }
    }
}
