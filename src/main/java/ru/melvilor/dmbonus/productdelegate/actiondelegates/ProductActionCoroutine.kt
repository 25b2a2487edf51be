/*
 * Sends add-to-cart product analytics for one product action. It builds the trackable through the
 * AddToCartDelegate holder from the stored model, uuid, count, reason and analytics data, then
 * reports it with the holder's productAnalytics.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class ProductActionCoroutine(
    private val model: ProductDelegateModel,
    private val holder: AddToCartDelegate,
    private val productUuid: String,
    private val count: Int?,
    private val source: Analytics.UnavailableReason2?,
    private val data: GoodsDelegateAnalyticsData?,
) {
    /**
     * The breadcrumbs from loadState() use a safe cast that checks only for List, since element
     * types are erased, so any other value becomes null. runCatching absorbs exceptions from
     * building or tracking, so the caller continues.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun addToCartTracking() {
        kotlin.runCatching {
            holder.productAnalytics.trackProduct(
                holder.createProductTrackable(
                    model,
                    productUuid,
                    count,
                    source,
                    data,
                    holder.productDelegateApi?.loadState() as? List<BreadcrumbsModel>,
                    data?.boostingAnalyticsData
                )
            )
        }
    }
}
