package ru.melvilor.dmbonus.productdelegate.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

/**
 * What a goods list, shelf, basket or product screen uses to act on the products it shows. The
 * screen registers itself as [ProductDelegateCallbacks], hears about changes through the update
 * listener, and stops and clears the delegate when it goes away.
 */
interface GoodsDelegate {

    /** The product delegate the actions are handed to (the trigger sheet acts through it too). */
    val productDelegate: ProductDelegate

    /** Number of goods in the screen's list, for the analytics of a product opened from it. */
    var goodsSize: Int

    /** Number of filter groups applied to the screen's list, for the same analytics. */
    var filterGroupSize: Int

    fun register(callbacks: ProductDelegateCallbacks)

    /** Calls [onUpdate] each time the cart or favourites change, until [stop]. */
    fun onDataLoaded(onUpdate: () -> Unit)

    fun stop()

    /** Cancels the work of the delegate and lets the screen go; the delegate is not used after. */
    fun clear()

    fun setExpress(express: Boolean)

    fun setActive(active: Boolean)

    fun setDeliveryLoading(isLoading: Boolean)

    fun isRecommendation(model: ProductDelegateModel): Boolean = model.isRecommendation

    /** The product's price and availability flags as product analytics reports them. */
    fun getParams(model: ProductDelegateModel): ProductTrackable = ProductTrackable(
        isPersonalPrice = model.isPersonalPriceApplied,
        isShopAvailability = model.availableOffline,
        isStorageAvailability = model.availableOnline,
        isMarketplace = model.isFromMarketplace
    )

    fun openProduct(site: Goods, express: Boolean = false)

    fun openProduct(productDelegateModel: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData? = null)

    fun selectProduct(model: ProductDelegateModel)

    fun openReviews(model: ProductDelegateModel, showAll: Boolean, analyticsPage: AnalyticsPage?)

    /** Adds the product to the cart, or opens the size, box or count choice it needs first. */
    fun makeOneClick(fastOrder: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData? = null)

    fun addToCart(model: ProductDelegateModel, analyticsListId: String? = null, analyticsData: GoodsDelegateAnalyticsData? = null)

    fun plus(model: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData? = null)

    fun minus(model: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData? = null)

    fun minusGood(
        fastOrder: ProductDelegateModel,
        oldPrid: String? = null,
        position: Int = -1,
        analyticsData: GoodsDelegateAnalyticsData? = null
    ) = minus(fastOrder, analyticsData)

    fun delete(model: ProductDelegateModel)

    /** Asks to be told when the product is back in stock. */
    fun addWaitlist(goods: ProductDelegateModel, position: Int = -1, analyticsData: GoodsDelegateAnalyticsData? = null)

    /** Opens the goods similar to the product. */
    fun onAction(model: ProductDelegateModel)

    fun onFavoriteClick(
        site: ProductDelegateModel,
        needToShowSnack: Boolean,
        viewFrom: Analytics.ProductViewFrom? = null,
        trendType: AnalyticsPage? = null
    )

    fun toggleFavorite(
        model: ProductDelegateModel,
        analyticsListId: String? = null,
        analyticsData: GoodsDelegateAnalyticsData? = null
    ) = onFavoriteClick(model, false, analyticsData?.analyticsViewFrom, analyticsData?.analyticsPage)

    fun toggleFavorite(model: ProductDelegateModel, needToShowSnack: Boolean, sapId: String?, page: AnalyticsPage) =
        onFavoriteClick(model, needToShowSnack, null, page)

    fun tagClicked(url: String)

    /** Opens the size choice of the product under the screen's request code. */
    fun showSizeSelection(
        requestCode: Int,
        productId: String?,
        selectedProductId: String?,
        model: ProductDelegateModel,
        sizeTableTitle: String?,
        onDone: (() -> Unit)?,
        analyticsData: GoodsDelegateAnalyticsData?
    )

    fun clickBuy(goods: Goods, openSizeSelection: Boolean)

    // The same actions for a listed product, by its goods

    fun favoriteClick(goods: Goods)

    fun buyClick(goods: Goods, position: Int)

    fun productClick(goods: Goods, position: Int)

    fun plusClick(goods: Goods)

    fun minusClick(goods: Goods)

    fun sizeClick(goods: Goods)

    fun removeFromBasket(goods: Goods)
}
