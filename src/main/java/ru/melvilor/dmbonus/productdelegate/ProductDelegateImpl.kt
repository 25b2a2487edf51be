/*
 * Routes product-card and cart actions from the ProductDelegate interface to twenty injected
 * action delegates, and bundles those delegates in an ActionDelegatesHolder so that scope, view
 * handler, job cancellation and clearing reach all of them at once. Construction gives every
 * delegate this object as its scope. attachProvider must then supply the ProductDelegateView,
 * whose id drives postponeAllGoods, selectSize and getGoodsById. Buy and add calls record the
 * product in lastAdded. A main-thread coroutine scope runs the optional cart listener, and clear
 * tears down the delegates, the scope, the view and the recorded product together.
 */
package ru.melvilor.dmbonus.productdelegate

import java.math.BigDecimal
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesUniqueId
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.AddAllToCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.AddToCartDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.BasketFlowActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.BoxPerkDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartAddressCheckCoroutine
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate2
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductDeleteDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate2
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepLinkActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ErrorMessageAction
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ExchangerActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.FavoriteRemoveAction
import ru.melvilor.dmbonus.productdelegate.actiondelegates.FavoriteToggleAction
import ru.melvilor.dmbonus.productdelegate.actiondelegates.FavoritesActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.PostponeActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductAvailabilityActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductActionCoroutine2
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductCountDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductDelegateActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductSizesDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.PutToBasketLambda
import ru.melvilor.dmbonus.productdelegate.actiondelegates.SizesActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.holder.ActionDelegatesHolder
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Delegates not kept as properties (basket operations, box selection, deep discount selection,
 * perks) are reached only through actionDelegatesHolder.
 */
class ProductDelegateImpl(
    private val analyticsDelegate: AddToCartDelegate,
    basketOperationsDelegate: BasketFlowActionDelegate,
    boxSelectionActionDelegate: ExchangerActionDelegate,
    private val buyActionDelegate: ProductDelegateActionDelegate,
    private val buyByListActionDelegate: AddAllToCartActionDelegate,
    private val buyNowActionDelegate: ProductActionDelegate,
    private val countActionDelegate: ProductCountDelegate,
    deepDiscountSelectionActionDelegate: DeepDiscountActionDelegate,
    private val deleteActionDelegate: CartProductDeleteDelegate,
    private val favoriteActionDelegate: FavoritesActionDelegate,
    private val goToProductActionDelegate: SizesActionDelegate,
    internal val goToProductNotificationActionDelegate: ProductAvailabilityActionDelegate,
    private val minusActionDelegate: CartProductActionDelegate,
    perksDelegate: BoxPerkDelegate,
    private val plusActionDelegate: CartActionDelegate,
    private val postponeActionDelegate: CartProductActionDelegate2,
    val postponeAllDelegate: PostponeActionDelegate,
    private val restoreActionDelegate: DeepDiscountActionDelegate2,
    private val sizeSelectionActionDelegate: ProductSizesDelegate,
    private val tagClickedActionDelegate: DeepLinkActionDelegate
) : ProductDelegate {

    /**
     * Changed only by attachProvider and clear. While it is null, postponeAllGoods and selectSize
     * do nothing and getGoodsById yields a null result, because null never equals a String id.
     */
    var provider: ProductDelegateView? = null
        private set

    /**
     * Holds at most one cart-observing job: setUpdateListener cancels the previous one before
     * starting another, and stop cancels and drops it.
     */
    private var updateJob: Job? = null

    /** The product last added to the cart through this delegate (for getGoodsById). */
    private var lastAdded: ProductDelegateModel? = null

    /**
     * Because of the Main dispatcher, listener callbacks run on the main thread, and clear cancels
     * everything started here through the scope's own Job. That Job is a plain Job, not a
     * supervisor, so one failing child cancels the whole scope, update listener included.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job() + ExceptionHandler())

    /**
     * Property initializers and init blocks run in declaration order, so this holder must stay
     * declared above the init block that walks it.
     */
    val actionDelegatesHolder: ActionDelegatesHolder = ActionDelegatesHolder(
        analyticsDelegate, basketOperationsDelegate, boxSelectionActionDelegate,
        buyActionDelegate, buyByListActionDelegate, buyNowActionDelegate, countActionDelegate, deepDiscountSelectionActionDelegate,
        deleteActionDelegate, favoriteActionDelegate, goToProductActionDelegate, goToProductNotificationActionDelegate,
        minusActionDelegate, perksDelegate, plusActionDelegate, postponeActionDelegate, postponeAllDelegate,
        restoreActionDelegate, sizeSelectionActionDelegate, tagClickedActionDelegate
    )

    init {
        // Passes this while construction is still running; coroutineScope and the holder are
        // already initialised at this point.
        actionDelegatesHolder.forEachDelegate(SetActionScope(this))
    }

    override fun onGoodsOpened(goods: Goods) {
        // A missing title is sent as an empty string, and the third argument is always false here.
        goToProductNotificationActionDelegate.onNotifyClick(goods.id, goods.title ?: "", false)
    }

    override fun addToCart(data: ProductDelegateModel, count: Int, isFromFavs: Boolean, isRec: Boolean, info: GoodsDelegateAnalyticsData?) {
        countActionDelegate.addToCart(data, count, isFromFavs, isRec, info)
    }

    override fun getProductKey(data: ProductDelegateModel): String? {
        // Returns the same variant string that trackView sends as the analytics option.
        return AddToCartDelegate.buildVariantsInfo(data)
    }

    override fun trackBoosting(goods: Goods, analyticsData: BoostingAnalyticsData?) {
        goToProductActionDelegate.run {
            // Produces one size-variant unique id per variant of goods, which buildIdsParam then
            // joins into a single ids parameter.
            val keyIds = ProductAvailableVariantSizesInteractor.buildSizeVariants(goods).map { it.variantSizesUniqueId }
            val ids = basketListInteractor.buildIdsParam(ArrayList(keyIds))
            // Without a productDelegateApi, the view source falls back to UNDEFINED_DEEPLINK and
            // productViewFrom is null.
            navProduct.trackGoodsView(goods.id, ids, goods.code, goods.parentId, goods, argsFrom = productDelegateApi?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(), productViewFrom = productDelegateApi?.getProductViewFrom(), boostingAnalyticsData = analyticsData)
        }
    }

    override fun replaceProduct(
        product: ProductDelegateModel,
        selectedSizes: ProductDelegateModel?,
        addWithBoxProduct: Boolean,
        productUniqueId: ProductUniqueId?,
        onError: (() -> Unit)?,
        analyticsOrderData: GoodsDelegateAnalyticsData?,
        necessaryNotifyAfterAdd: Boolean
    ) {
        // Recorded before the buy call runs, so getGoodsById reports this product even if the
        // delegate only opens size selection or calls onError.
        lastAdded = product
        // The sixth argument is always true on this path.
        buyActionDelegate.buyOrOpenSizeSelection(product, selectedSizes, addWithBoxProduct, productUniqueId, onError, true, analyticsOrderData, necessaryNotifyAfterAdd)
    }

    override fun openUrl(tagUrlValue: String) {
        tagClickedActionDelegate.run {
            deepLink.handleWithAnalytics(tagUrlValue, productDelegateApi?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
        }
    }

    override fun trackView(
        recommendationBlock: Analytics.AnalyticsEventType,
        product: ProductDelegateModel?,
        recommendationNumber: AnalyticsPage?
    ) {
        product?.run {
            // Example: oldPrice 120 and price 100 give price 120, finalPrice 100 and discount 20.
            // With no old price, or one not above zero, both prices become 100 and the discount is
            // 0.
            var oldPriceFixed = oldPrice?.toDouble().orZero()
            val priceFixed = price?.toDouble().orZero()
            if (!(oldPriceFixed > 0.0)) {
                oldPriceFixed = priceFixed
            }
            val priceDiff = oldPriceFixed - priceFixed
            // The from value is always Cart(0), whatever recommendationBlock is, and the name
            // field also carries productId.
            analyticsDelegate.productAnalytics.trackProduct(
                    ProductTrackable(
                            from = Analytics.ProductViewFrom.Cart(0).value,
                            listId = recommendationBlock.itemListId,
                            itemListName = recommendationNumber?.value,
                            productId = productId,
                            name = productId,
                            option = AddToCartDelegate.buildVariantsInfo(this),
                            price = oldPriceFixed,
                            finalPrice = priceFixed,
                            discount = priceDiff,
                            quantity = 1,
                            rating = info.rating,
                            reviewsCount = info.reviewCount,
                            vendorId = vendorId
                    )
            )
        }
    }

    override fun addItem(
        groupNumber: Int?,
        groupName: String?,
        viewFrom: Analytics.MainPageAnalytics?,
        analyticsData: GoodsDelegateAnalyticsData?,
        product: ProductDelegateModel,
        onError: Boolean
    ) {
        lastAdded = product
        plusActionDelegate.addProductToCart(groupNumber, groupName, viewFrom, analyticsData, product, onError)
    }

    override fun updateCount(product: ProductDelegateModel, addWithBoxProduct: Boolean, analyticsData: GoodsDelegateAnalyticsData?) {
        buyActionDelegate.addBoxProduct(product, addWithBoxProduct, analyticsData)
    }

    override fun addItemWithTracking(
        groupNumber: Int?,
        groupName: String?,
        viewFrom: Analytics.MainPageAnalytics?,
        analyticsData: GoodsDelegateAnalyticsData?,
        product: ProductDelegateModel,
        onError: Boolean
    ) {
        lastAdded = product
        buyActionDelegate.buy(groupNumber, groupName, viewFrom, analyticsData, product, onError)
    }

    override fun toggleFavourite(
        product: ProductDelegateModel,
        removeFromCartIfExists: Boolean,
        goodsCode: String?,
        goodsViewFrom: Analytics.ProductViewFrom?,
        onFavoriteChanged: (() -> Unit)?,
        index: Int?,
        favoritesAnalyticsData: FavouritesItem
    ) {
        // The favourite key is parentId when present and non-empty, otherwise productId, otherwise
        // an empty string. Example: parentId "" and productId "A" give "A".
        val key = product.run { (if (parentId.isNullOrEmpty()) productId else parentId) ?: "" }
        // The first entry of productIds whose id differs from the key becomes the showcase id, or
        // null if every entry equals the key.
        val subId = product.run { productIds.find { it.productId != key }?.productId }

        // A zero price is sent as null. A null price stays null, because its compareTo result is
        // null, not 0.
        favoriteActionDelegate.favoritesProductsInteractor.toggleFavorite(
            productId = key,
            showcaseId = subId,
            price = product.price.takeIf { it?.compareTo(BigDecimal.ZERO) != 0 },
            shelfVendorCodes = product.sings,
            onAdded = FavoriteToggleAction(
                favoriteActionDelegate,
                removeFromCartIfExists,
                product,
                goodsCode,
                goodsViewFrom,
                onFavoriteChanged,
                index,
                favoritesAnalyticsData
            ),
            onRemoved = FavoriteRemoveAction(favoriteActionDelegate, product, onFavoriteChanged),
            onError = ErrorMessageAction(favoriteActionDelegate)
        )
    }

    override fun onDelete(product: ProductDelegateModel) {
        // Deletion goes through the minus delegate, the same path onMinusClick takes.
        minusActionDelegate.addToCart(product)
    }

    /** The product last added through this delegate while the view whose getProductId2 is [id] is attached (result null before any). */
    fun getGoodsById(id: String) = AddedProduct(lastAdded.takeIf { provider?.getProductId2() == id })

    /**
     * Wraps the nullable product, so callers always receive an object even when nothing matches.
     */
    class AddedProduct(val result: ProductDelegateModel?)

    fun attachProvider(
        provider: ProductDelegateView
    ) {
        // The view is stored before the delegates receive it as their handler.
        this.provider = provider
        actionDelegatesHolder.forEachDelegate(SetActionHandler(provider))
    }

    fun buyProducts(products: ArrayList<BuyByListModel>, onError: (() -> Unit)?) {
        // Runs in the buy-by-list delegate's own delegateScope, not coroutineScope. A null onError
        // becomes a no-op lambda.
        buyByListActionDelegate.delegateScope.launch {
            PutToBasketLambda(buyByListActionDelegate, products, onError ?: {})()
        }
    }

    fun clear() {
        // Delegate jobs are cancelled first, then this scope, which after cancel cannot start new
        // coroutines, so later setUpdateListener calls launch nothing. The view and the recorded
        // product are dropped before the delegates' handlers are cleared.
        actionDelegatesHolder.forEachDelegate(CancelJobAction())
        coroutineScope.cancel()
        provider = null
        lastAdded = null

        actionDelegatesHolder.forEachDelegate(ClearActionHandler())
    }

    /** Calls [listener] each time the cart changes, until [stop]. */
    fun setUpdateListener(listener: () -> Unit) {
        // Cancelling first keeps a single listener active even if this is called repeatedly.
        updateJob?.cancel()
        updateJob = coroutineScope.launch {
            // Each emission of observeBasket calls listener on the main thread. The collection
            // ends only through cancellation.
            goToProductActionDelegate.basketListInteractor.observeBasket().collect { listener() }
        }
    }

    fun stop() {
        // The size-selection cancel runs first, while the provider is still attached and its id is
        // still readable. stop leaves the provider and coroutineScope intact, so a new listener
        // can be set afterwards.
        selectSize()
        updateJob?.cancel()
        updateJob = null
    }

    // The buy-now block of the store and courier screens: its buy, buy-now, count, minus and plus buttons

    fun onBuyClick(product: ProductDelegateModel, sizeProduct: ProductDelegateModel?, productId: ProductUniqueId?, isNeedAddToCart: Boolean) {
        if (isNeedAddToCart) {
            // Always adds together with the box product, with no error callback, no analytics data
            // and no notification after adding.
            replaceProduct(product, sizeProduct, true, productId, null, null, false)
        }
    }

    /** Buys the product now for pickup at [pointOfServiceCode]; [onFinalAction] runs once it can be bought there. */
    fun buyNow(product: ProductDelegateModel, pointOfServiceCode: String, onFinalAction: () -> Unit) {
        buyNowActionDelegate.delegateScope.launch {
            // The callback fires onFinalAction only when both flags are true. Any other outcome
            // leaves the caller uninformed.
            ProductActionCoroutine2(buyNowActionDelegate, product, pointOfServiceCode) { success, available ->
                if (success && available) onFinalAction()
            }(this)
        }
    }

    /** Buys the product now for courier delivery to [userAddress]; [onDone] runs once it can be delivered there. */
    fun onBuyNowClick(product: ProductDelegateModel, userAddress: UserAddressModel?, onDone: () -> Unit) {
        // Without an address the click is silently ignored.
        userAddress ?: return
        buyNowActionDelegate.delegateScope.launch {
            CartAddressCheckCoroutine(buyNowActionDelegate, userAddress, product) { success, available ->
                if (success && available) onDone()
            }.run()
        }
    }

    /** Opens the count choice, preset to the count in the cart. */
    fun onAddClick(product: ProductDelegateModel) {
        // Passes the current cart count for the product's delegate unique id as the count.
        // Example: with 3 already in the cart, the choice opens at 3.
        countActionDelegate.addToCart(
            product, countActionDelegate.basketListInteractor.getProductCount(product.delegateUniqueId, false), false, false, null
        )
    }

    fun onMinusClick(product: ProductDelegateModel) = onDelete(product)

    /**
     * Group, view source and analytics data are all passed as null.
     */
    fun onPlusClick(product: ProductDelegateModel) = addItem(null, null, null, null, product)

    fun postponeAllGoods(onError: (() -> Unit)?) {
        // Nothing happens when no provider is attached. An empty id is still passed on.
        provider?.run {
            // Every delegate in the holder receives the view's id and the same onError.
            getProductId2().let { productId ->
                actionDelegatesHolder.forEachDelegate { it.onUuidResult(productId, onError) }
            }
        }
    }

    fun selectSize() {
        provider?.run {
            getProductId2().let {
                // An empty id skips the cancel, unlike postponeAllGoods, which still forwards an
                // empty id.
                if (it.isNotEmpty()) {
                    actionDelegatesHolder.forEachDelegate { delegate -> delegate.onUuidCancel(it) }
                }
            }
        }
    }

    /**
     * Installed in coroutineScope, it receives uncaught exceptions of coroutines launched there
     * instead of the default handler.
     */
    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = "Goods delegate Exception ${Thread.currentThread()} $exception"
            val level = AppLogger.LogLevel.VERBOSE
        }
    }
}
