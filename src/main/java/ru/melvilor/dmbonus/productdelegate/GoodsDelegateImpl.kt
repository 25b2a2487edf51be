/*
 * Serves a screen's product actions by recording the acted-on model as the current product and
 * handing the action to the product delegate. It also acts as that delegate's view. Its answers
 * about cart state, name and availability all describe that last recorded product. Changes flow
 * back to the screen through its registered callbacks and the onUpdate listener. Both go through
 * notifyUpdate, which fires only while the delegate is active. The expected order is register,
 * then onDataLoaded, and finally clear.
 */
package ru.melvilor.dmbonus.productdelegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView

/**
 * The goods delegate of a screen: it hands each product action to the product delegate, stands
 * as the product delegate's view for the product acted on last, and tells the screen (its
 * callbacks and update listener) what changed.
 */
class GoodsDelegateImpl(
    override val productDelegate: ProductDelegateImpl,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val basketListInteractor: BasketListFacade,
    private val nav: Navigator
) : GoodsDelegate, ProductDelegateView {

    override var goodsSize: Int = 0

    override var filterGroupSize: Int = 0

    private var callbacks: ProductDelegateCallbacks? = null

    private var onUpdate: (() -> Unit)? = null

    /**
     * A screen-wide express flag, set by setExpress and OR-ed into the express argument of
     * openProduct(Goods).
     */
    private var express = false

    /**
     * Starts true. While false, notifyUpdate drops each update instead of queuing it, so nothing
     * is replayed when the screen turns active again.
     */
    private var active = true

    /**
     * Read back only through isLoading, for the action delegates that ask this view.
     */
    private var deliveryLoading = false

    /** The product of the last action, the one the action delegates ask this view about. */
    private var product: ProductDelegateModel? = null

    /**
     * The last non-null analytics page passed in with analytics data. An action without one keeps
     * the previous page.
     */
    private var analyticsPage: AnalyticsPage? = null

    /** The product delegate under the names of its interface. */
    private val actions: ProductDelegate get() = productDelegate

    /**
     * Until this runs, callbacks is null, so every callbacks?. call below does nothing.
     */
    override fun register(callbacks: ProductDelegateCallbacks) {
        this.callbacks = callbacks
        productDelegate.attachProvider(this)
    }

    override fun onDataLoaded(onUpdate: () -> Unit) {
        this.onUpdate = onUpdate
        // The action delegates observe their dialogs' results under the screen's id.
        productDelegate.postponeAllGoods(::notifyUpdate)
        // Both the postpone-all result and later product changes reach the screen only through
        // notifyUpdate, so they respect the active flag.
        productDelegate.setUpdateListener(::notifyUpdate)
    }

    override fun stop() = productDelegate.stop()

    /**
     * Stops first, then drops onUpdate and callbacks so that late results no longer reach the
     * screen, and only then clears the product delegate.
     */
    override fun clear() {
        stop()
        onUpdate = null
        callbacks = null
        productDelegate.clear()
    }

    override fun setExpress(express: Boolean) {
        this.express = express
    }

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override fun setDeliveryLoading(isLoading: Boolean) {
        deliveryLoading = isLoading
    }

    /**
     * Does nothing while inactive or before onDataLoaded has set a listener.
     */
    private fun notifyUpdate() {
        if (active) onUpdate?.invoke()
    }

    /**
     * Returns the same model so that each action can record it inline as the current product. The
     * analytics page is replaced only when the data carries one.
     */
    private fun select(model: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData? = null): ProductDelegateModel {
        product = model
        analyticsData?.analyticsPage?.let { analyticsPage = it }
        return model
    }

    /**
     * Unlike the model form, this records no current product. For example, a call with express
     * false still opens the express page after setExpress(true).
     */
    override fun openProduct(site: Goods, express: Boolean) {
        nav.openProduct(site.id, site.code, site.parentId, site, express || this.express, deepLinkSource())
    }

    override fun openProduct(productDelegateModel: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData?) {
        select(productDelegateModel, analyticsData).run {
            nav.openProduct(productId, code, parentId, null, express, deepLinkSource())
        }
    }

    /** The screen's view source as the navigator's deep link source of the same value. */
    private fun deepLinkSource(): Analytics.DeepLinkSource = getGoodsViewFrom().value.let { value ->
        Analytics.DeepLinkSource.values().firstOrNull { it.value == value }
    } ?: Analytics.DeepLinkSource.UNDEFINED_DEEPLINK

    /**
     * Records the model and asks the product delegate to replace the product non-silently, with
     * all optional arguments null.
     */
    override fun selectProduct(model: ProductDelegateModel) {
        actions.replaceProduct(select(model), null, false, null, null, null, isSilent = false)
    }

    override fun openReviews(model: ProductDelegateModel, showAll: Boolean, analyticsPage: AnalyticsPage?) {
        model.info.run { nav.openReviews(model.productId, name, rating, reviewCount) }
    }

    override fun makeOneClick(fastOrder: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData?) {
        actions.addItemWithTracking(analyticsData = analyticsData, model = select(fastOrder, analyticsData))
    }

    /**
     * The list id goes to the product delegate as the add source. plus runs the same addItem
     * without a source.
     */
    override fun addToCart(model: ProductDelegateModel, analyticsListId: String?, analyticsData: GoodsDelegateAnalyticsData?) {
        actions.addItem(source = analyticsListId, analyticsData = analyticsData, model = select(model, analyticsData))
    }

    override fun plus(model: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData?) {
        actions.addItem(analyticsData = analyticsData, model = select(model, analyticsData))
    }

    /**
     * Removing one unit goes through the product delegate's onDelete, not through the delete
     * action delegate used by delete.
     */
    override fun minus(model: ProductDelegateModel, analyticsData: GoodsDelegateAnalyticsData?) {
        productDelegate.onDelete(select(model, analyticsData))
    }

    override fun delete(model: ProductDelegateModel) {
        productDelegate.actionDelegatesHolder.deleteActionDelegate.deleteProduct(select(model))
    }

    override fun addWaitlist(goods: ProductDelegateModel, position: Int, analyticsData: GoodsDelegateAnalyticsData?) {
        select(goods, analyticsData).run {
            productDelegate.goToProductNotificationActionDelegate.onNotifyClick(productId, info.name, true)
        }
    }

    /**
     * Here it opens the product's own page with no analytics data, so the stored analytics page
     * stays as it is.
     */
    override fun onAction(model: ProductDelegateModel) = openProduct(model)

    override fun onFavoriteClick(
        site: ProductDelegateModel,
        needToShowSnack: Boolean,
        viewFrom: Analytics.ProductViewFrom?,
        trendType: AnalyticsPage?
    ) {
        // When no viewFrom is given, the screen's view type from the callbacks is used. After the
        // toggle, the screen is refreshed through notifyUpdate.
        actions.toggleFavourite(
            select(site),
            false,
            from = viewFrom ?: getProductViewFrom(),
            onDone = ::notifyUpdate,
            item = FavouritesItem(goodsId = site.productId, goodsCode = site.code, title = site.info.name)
        )
    }

    override fun tagClicked(url: String) = productDelegate.openUrl(url)

    override fun showSizeSelection(
        requestCode: Int,
        productId: String?,
        selectedProductId: String?,
        model: ProductDelegateModel,
        sizeTableTitle: String?,
        onDone: (() -> Unit)?,
        analyticsData: GoodsDelegateAnalyticsData?
    ) {
        // The selected id is wrapped with an empty sku id. The request code goes through
        // unchanged, so the screen can match the result.
        productDelegate.actionDelegatesHolder.sizeSelectionActionDelegate.showSizes(
            requestCode,
            selectedProductId?.let { ProductUniqueId(it, "") },
            select(model, analyticsData),
            sizeTableTitle = sizeTableTitle,
            analytics = analyticsData
        )
    }

    /**
     * With openSizeSelection true, the mapped model goes through selectProduct. Otherwise it goes
     * through makeOneClick with no analytics data.
     */
    override fun clickBuy(goods: Goods, openSizeSelection: Boolean) {
        val model = productDelegateParamsMapper.map(goods)
        if (openSizeSelection) selectProduct(model) else makeOneClick(model)
    }

    /**
     * Each goods form maps the goods through the params mapper and runs the matching model action,
     * which records the model as current. productClick is the exception: it navigates directly.
     */
    override fun favoriteClick(goods: Goods) = onFavoriteClick(productDelegateParamsMapper.map(goods), true)

    override fun buyClick(goods: Goods, position: Int) = makeOneClick(productDelegateParamsMapper.map(goods))

    override fun productClick(goods: Goods, position: Int) = openProduct(goods)

    override fun plusClick(goods: Goods) = plus(productDelegateParamsMapper.map(goods))

    override fun minusClick(goods: Goods) = minus(productDelegateParamsMapper.map(goods))

    override fun sizeClick(goods: Goods) = selectProduct(productDelegateParamsMapper.map(goods))

    override fun removeFromBasket(goods: Goods) = delete(productDelegateParamsMapper.map(goods))

    // ProductDelegateView: the product of the last action, and the screen behind the callbacks

    /** The id the action delegates key their dialog results by: the screen's. */
    override fun getProductId2(): String = callbacks?.delegateUuid.orEmpty()

    /**
     * Reports the flag last given to setDeliveryLoading, false until then.
     */
    override fun isLoading(): Boolean = deliveryLoading

    override suspend fun loadState() = notifyUpdate()

    /**
     * Progress, dialog, spinner and error requests from the product delegate are no-ops in this
     * view.
     */
    override fun showProgress() {}

    override fun hideProgress() {}

    override fun hideDialog() {}

    override fun isFavourite(): Boolean = false

    override fun onRefresh2() = notifyUpdate()

    /**
     * Passes the last product's id to the screen, or null if no action has run yet, then refreshes
     * through notifyUpdate.
     */
    override fun updateCartView() {
        callbacks?.onAnyBasketChange(product?.productId)
        notifyUpdate()
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = callbacks?.viewType

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom = callbacks?.viewFrom ?: super.getGoodsViewFrom()

    /**
     * Each of these cart results tells the screen's matching callback first, then runs
     * updateCartView.
     */
    override fun onPlusClick(productId: String) {
        callbacks?.onPlus(productId)
        updateCartView()
    }

    override fun onMinusClick(productId: String) {
        callbacks?.onMinus(productId)
        updateCartView()
    }

    override fun onDeleteClick(productId: String) {
        callbacks?.onDelete(productId)
        updateCartView()
    }

    override fun onBuyClick(productId: String) {
        callbacks?.onBuy(productId)
        updateCartView()
    }

    override fun isOrderScreen(): Boolean = callbacks?.isFromOrdersPage == true

    override fun showSpinner() {}

    override fun showError() {}

    override fun showAddedToCart() = notifyUpdate()

    /**
     * True only when a current product exists and the basket holds at least one unit of its
     * product and sku pair. Before any action it is false.
     */
    override fun isInCart(): Boolean = product?.let { getProductCount(ProductUniqueId(it.productId, it.skuId)) > 0 } == true

    override fun isAvailable(): Boolean = product?.availableAny == true

    override fun getProductName(): String? = product?.info?.name

    override fun getProductCount(id: ProductUniqueId): Int = basketListInteractor.getProductCount(id, false)

    /**
     * Falls back to PRODUCT_LIST until some action has carried an analytics page.
     */
    override fun getAnalyticsPage(): AnalyticsPage = analyticsPage ?: AnalyticsPage.PRODUCT_LIST

    /**
     * Only the product id of the chosen size reaches the screen, and the sku id is dropped.
     */
    override fun onProductSelected(id: ProductUniqueId) {
        callbacks?.onSizeSelected(id.productId)
    }
}
