/*
 * Declares the operations a product screen hands off for cart changes, favourites, analytics and
 * opening links; it holds no state or logic itself. Cart operations take a ProductDelegateModel,
 * and Kotlin default arguments let callers skip counts, sources and analytics data, so the
 * defaults below decide what an omitted argument means.
 */
package ru.melvilor.dmbonus.productdelegate.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

interface ProductDelegate {
    /**
     * The result is nullable, so a caller must handle a model that produces no key.
     */
    fun getProductKey(model: ProductDelegateModel): String?
    /**
     * Called after the product has been opened
     * @param model that was opened
     */
    fun onGoodsOpened(model: Goods)

    /**
     * Track product boosting
     * @param model that was opened
     * @param boostingAnalyticsData - relevant boosting analytics data
     */
    fun trackBoosting(model: Goods, boostingAnalyticsData: BoostingAnalyticsData?)

    /**
     * Unlike addItemWithTracking, isNew defaults to true here, and count, source and analytics
     * data default to null.
     */
    fun addItem(
            count: Int? = null,
            source: String? = null,
            mainPage: Analytics.MainPageAnalytics? = null,
            analyticsData: GoodsDelegateAnalyticsData? = null,
            model: ProductDelegateModel,
            isNew: Boolean = true
    )
    /**
     * Takes the same parameters as addItem, but isNew defaults to false, so leaving it out passes
     * the opposite value from addItem.
     */
    fun addItemWithTracking(count: Int? = null, source: String? = null, mainPage: Analytics.MainPageAnalytics? = null, analyticsData: GoodsDelegateAnalyticsData? = null, model: ProductDelegateModel, isNew: Boolean = false)

    fun updateCount(model: ProductDelegateModel, isCheckout: Boolean, analyticsData: GoodsDelegateAnalyticsData?)

    /**
     * isSilent has no default and must always be passed; newModel and id may be null, and onDone
     * is optional.
     */
    fun replaceProduct(oldModel: ProductDelegateModel, newModel: ProductDelegateModel?, isCheckout: Boolean = false, id: ProductUniqueId?, onDone: (() -> Unit)? = null, analyticsData: GoodsDelegateAnalyticsData? = null, isSilent: Boolean)

    /**
     * count defaults to 0 and isCheckout to true, whereas updateCount requires isCheckout and
     * replaceProduct defaults it to false.
     */
    fun addToCart(
        model: ProductDelegateModel,
        count: Int = 0,
        isCheckout: Boolean = true,
        isSilent: Boolean = false,
        analyticsData: GoodsDelegateAnalyticsData? = null
    )

    fun onDelete(model: ProductDelegateModel)

    fun toggleFavourite(
            model: ProductDelegateModel,
            isCheckout: Boolean,
            source: String? = null,
            from: Analytics.ProductViewFrom? = null,
            onDone: (() -> Unit)? = null,
            count: Int? = null,
            item: FavouritesItem
    )

    fun trackView(
            source: Analytics.AnalyticsEventType,
            model: ProductDelegateModel?,
            page: AnalyticsPage?
    )

    fun openUrl(url: String)
}
