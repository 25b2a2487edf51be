/*
 * Keeps the cart's product rows and publishes them as one "PRODUCTS_BLOCK" view block through a
 * state flow. loadCart fetches the cart, caches its entries by unique id, publishes the rows and
 * reports the cart view to analytics. It then loads catalog promocodes and publishes a second
 * time, so that personal promocode labels appear. Each row is built by buildItemState, which
 * merges labels, computes the basket status and whether plus and minus are enabled, and binds
 * callbacks. These callbacks look the entry up in the cache and, for most actions, forward it to
 * the product delegate's action delegates. removeProducts and cacheCartItems write the cache under
 * a mutex, while publishProducts and deleteClickedComplete use the concurrent map directly.
 */
package ru.melvilor.dmbonus.cart.delegates

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.GoodsViewFrom
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics.Analytics.PurchaseItem
import ru.melvilor.dmbonus.analytics.Analytics.SourceScreen
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.cart.mapper.CartFeatureMapper
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags
import ru.melvilor.dmbonus.domain.cart.CartLoader
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.ext.itemName
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.totalPrice
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.ProductCartStatusParam
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.analytics.ViewBasketProduct
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem
import ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemProductMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Cart product block of the cart screen; its rows come from itemsById, not from the list passed to
 * renderCart.
 */
class CartProductsDelegate internal constructor(
    private val analytics: Analytics,
    private val getCartInteractor: CartLoader,
    @JvmField internal val basketListInteractor: BasketListFacade,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val productDelegateModelMapper: ProductDelegateMapper,
    private val productCartItemProductMapper: ProductCartItemProductMapper,
    private val nav: AppNavigator,
    private val navProduct: ProductNavigator,
    internal val productAnalytics: ProductReporter,
    @JvmField internal val productDelegate: ProductDelegateImpl,
    userPropertyAnalytics: SnowPlowTracker,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val isMinOrderQuantityEnabledInteractor: CartFeatureFlags,
    private val promocodesInteractor: CatalogPromocodesInteractor,
    private val labelsMapper: CartFeatureMapper,
    private val clipboardManager: ClipboardHelper,
    private val resManager: ResourceProvider,
) : CartBaseDelegate() {

    /**
     * When true, rows never show the personal-price flag (see buildItemState).
     */
    var isPromoHidden: Boolean = false
    var isSelectionMode: Boolean = false

    /**
     * Starts as null, so collectors see no block until the first publishProducts.
     */
    private val stateFlow = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    /**
     * The only flow returned by getStateFlows, so the screen sees just this block.
     */
    internal val stateFlowReadOnly = stateFlow.asStateFlow()

    override fun getStateFlows() = listOf(stateFlowReadOnly)

    var isProductsHidden: Boolean = false
    /**
     * Written by renderCart; nothing shown in this class reads it.
     */
    internal var loadState: RequestState? = null
    /**
     * The last root passed to renderCart; buildItemState reads its applied promocode list, which
     * is empty until renderCart has run.
     */
    private var cart: CartRootModel? = null


    /**
     * Replaced on every refreshCart with the fetched entries, or with an empty list when the fetch
     * returns null.
     */
    internal var cartItems: List<CartEntriesModel> = emptyList()
    private val idleState = RequestState.Idle
    /**
     * Row cache keyed by itemUniqueId. Entries are added or overwritten on refresh and dropped
     * only by removeProducts or deleteClickedComplete, so a refresh alone does not remove items
     * missing from the new cart.
     */
    internal val itemsById = ConcurrentHashMap<ProductUniqueId, CartEntriesModel>()
    /**
     * Serializes the suspending writers of itemsById.
     */
    private val mutex = Mutex()
    /**
     * Null until loadPromocodes has run; buildItemState passes it as is to the personal label
     * lookup.
     */
    private var promoCodes: List<CatalogPromocode>? = null
    /**
     * Together with isPromoHidden, it gates the personal-price flag on each row.
     */
    var isResumed: Boolean = false

    /**
     * Stores the root and load state, then rebuilds rows from the existing cache; itemsById and
     * cartItems are not changed here.
     */
    override fun renderCart(cart: CartRootModel, isLoading: RequestState, isActionsHidden: Boolean, initialItems: List<CartEntriesModel>) {
        this.cart = cart
        this.loadState = isLoading
        publishProducts()
    }

    /**
     * Only drops the ids from the cache and does not publish; rows disappear on the next
     * publishProducts.
     */
    suspend fun removeProducts(ids: List<ProductUniqueId>) {
        mutex.withLock {
            ids.forEach { itemsById.remove(it) }
        }
    }

    /**
     * Reads the cache, so an id that is removed or was never loaded gives null, and every row
     * callback then does nothing.
     */
    fun getCartItem(id: ProductUniqueId): CartEntriesModel? = itemsById[id]

    /**
     * An empty cart gives false, because all() alone would be true for an empty list.
     */
    fun isAllProductsPostponed(): Boolean = cartItems.isNotEmpty() && cartItems.all { it.postponed }

    fun postponeAll() {
        productDelegate.postponeAllGoods(null)
    }

    /**
     * Cart first, promocodes second: rows are published once without personal promocode labels and
     * again with them. The cart result is returned after both steps.
     */
    suspend fun loadCart(): CartRootModel? {
        val result = refreshCart()
        loadPromocodes()
        return result
    }

    private suspend fun refreshCart(): CartRootModel? {
        // A non-refreshing, non-silent fetch; a null result leaves the cart empty and skips the
        // analytics report.
        val result = getCartInteractor.fetchCart(refresh = false, isSilent = false)
        cartItems = result?.entries.orEmpty()
        // The cache has to be filled before publishing, because publishProducts builds rows only
        // from itemsById.
        cacheCartItems()
        publishProducts()
        // Reported after publishing, so the rows are shown before the analytics work runs.
        result?.let { reportCartView(it) }
        return result
    }

    private suspend fun loadPromocodes() {
        // The previous promocode list is replaced before the republish, so every row is rebuilt
        // with the new list.
        promoCodes = promocodesInteractor.loadPromocodes().promoCodes
        publishProducts()
    }

    /**
     * Builds one row's UI state. Labels come from promocodes and the mapped product, basket status
     * from the cart quantity, and every click handler is bound as a method reference that receives
     * the row id.
     */
    internal fun buildItemState(product: CartEntriesModel, deliveryAddressRequirements: RequiredAddressDataModel?): ProductCartItem.State {
        val promocodeList = cart?.cart?.promocodeList.orEmpty()
        // The possible-promocode click copies the code and shows a confirmation snackbar; it does
        // not apply the code.
        val productCartItemState = productCartItemProductMapper.map(
            product = product,
            requiredAddressDataModel = deliveryAddressRequirements,
            appliedPromocodes = promocodeList,
            onPossiblePromocodeClick = {
                clipboardManager.copyToClipboard(it, null)
                nav.showSnackbarWithSubtitle(
                    resManager.getString(R.string.product_promocode_copied),
                    resManager.getString(R.string.promocode_copied_description),
                    false
                )
            },
        )
        // Personal promocode labels matching the product's categories; they are placed before the
        // product's own labels so that their titles come first.
        val additionalLabels = promocodesInteractor.getPersonalPromocodeLabels(product.product?.categoryIds, promoCodes)

        // Labels that share a title collapse into one, preferring the first with a non-empty name.
        // For example, labels "-10%" with no name and "-10%" named "promocode" keep the named one.
        // groupBy keeps the order in which titles first appear.
        val labels = (additionalLabels + productCartItemState.labels).groupBy { it.title }.filterValues { it.isNotEmpty() }.values.map { labelsList ->
            labelsList.firstOrNull { !it.name.isNullOrEmpty() } ?: labelsList.first()
        }.run {
            // With the price-including-promocodes flag on, labels named exactly "promocode" are
            // dropped after deduplication.
            if (labelsMapper.priceIncludingPromocodesFlag.value)
                filter { it.name != "promocode" }
            else this
        }
        // The stateful model is used only for its deep-discount availability when filtering widget
        // labels.
        val statefulModel = labelsMapper.productDelegateModelMapper.fromCartProduct(product)
        val widgetLabelsProduct = WidgetLabelsMapper.filterLabels(labels,
            statefulModel.deepDiscountAvailable,
            labelsMapper.cumulativeDiscountFlag.value,
            labelsMapper.priceBoxFlag.value,
            null
        )

        // The favourite flag is true when either the item id or the item name is found among the
        // favourites.
        val isFavorite = getIsFavoriteInteractor.containsAnyFavorite(product.itemId, product.itemName)
        // The status is computed for this single product at its cart quantity; its
        // quantityCorrected drives both the plus and the minus checks below.
        val basketStatus = getBasketStatusInteractor.buildStatus(
            ProductCartStatusParam(
                productUniqueId = product.itemUniqueId,
                productIds = setOf(product.itemUniqueId),
                perishableOnlyOffline = false,
                hasSizeVariants = false,
                box = null,
                availableAny = true,
                requestedQuantity = product.quantity,
            ),
            sizeOnly = false,
            isBuyLoading = false,
            useCheckout = false,
        )
        // Decreasing is blocked when the quantity is already at the minimum order quantity
        val isSubtractionEnabled = !isMinOrderQuantityEnabledInteractor.isCheckoutAllowed() || !minOrderQuantityInteractor.resolveMinOrderQuantity(product.minQuantityInOrder).let { minOrderQuantity ->
            minOrderQuantity != 1 && minOrderQuantity >= basketStatus.quantityCorrected
        }
        // With a maximum of 5, a corrected quantity of 4 enables plus and 5 disables it.
        val isAdditionEnabled = product.maxQuantityInOrder > basketStatus.quantityCorrected

        return ProductCartItem.State(
            product = productCartItemState,
            goodBasketStatus = basketStatus,
            cardClicked = ::gotoProduct,
            favorite = isFavorite,
            allowFavorite = true,
            cartUpdating = idleState,
            allowPostponed = true,
            isPersonalPrice = product.prices?.isPersonalPriceApplied == true && isResumed && !isPromoHidden,
            isMinusEnabled = isSubtractionEnabled,
            isPlusEnabled = isAdditionEnabled,
            postponeClicked = ::postponeClicked,
            buyClickedCount = ::countClicked,
            buyClickedDelete = ::deleteClicked,
            buyClickedDeleteComplete = ::deleteClickedComplete,
            buyClickedPlus = ::plusClicked,
            buyClickedMinus = ::minusClicked,
            buyClickedRestore = ::restoreClicked,
            favoriteClicked = ::favoriteClicked,
            tagClicked = productDelegate::openUrl,
            labels = widgetLabelsMapper.toLabelItems(widgetLabelsProduct),
        )
    }

    /** The product delegate's model of a cart row; null for an id that is not in the cart. */
    private fun cartModel(id: ProductUniqueId) = getCartItem(id)?.let { productDelegateModelMapper.fromCartProduct(it) }

    /** Reports the product view and opens its card. An id not in the cart does nothing. */
    private fun gotoProduct(id: ProductUniqueId) {
        // The entry is read from the cache; the mapped model supplies the analytics key and vendor
        // id.
        val entry = getCartItem(id) ?: return
        val model = productDelegateModelMapper.fromCartProduct(entry)
        // With no positive cross price the full price counts as the total, so the discount is 0.
        val total = entry.prices?.total.orZero().toDouble()
        // For example, total 90 and cross 120 give price 120, final price 90 and discount 30;
        // cross 0 gives price 90 and discount 0.
        val cross = entry.prices?.cross.orZero().toDouble().takeIf { it > 0.0 } ?: total
        productAnalytics.trackProduct(
            ProductTrackable(
                listId = Analytics.ProductViewFrom.Cart().value,
                itemListName = AnalyticsPage.CART.value,
                impressionNumber = 1,
                productId = entry.itemId,
                name = entry.product?.name.orEmpty(),
                productCategory = entry.product?.primaryCategoryName.orEmpty(),
                option = productDelegate.getProductKey(model),
                price = cross,
                finalPrice = total,
                discount = cross - total,
                vendorId = model.vendorId,
            )
        )
        // An empty item name falls back to the item id as the first argument.
        navProduct.openProduct(entry.itemName.ifEmpty { entry.itemId }, entry.itemId, Analytics.GoodsViewFrom.BASKET())
    }

    private fun postponeClicked(id: ProductUniqueId) {
        // Ids not in the cache are ignored.
        cartModel(id)?.let { productDelegate.actionDelegatesHolder.postponeActionDelegate.enableProductInCart(it, null) }
    }

    /** Opens the quantity selection at the row's current quantity. */
    private fun countClicked(id: ProductUniqueId) {
        val entry = getCartItem(id) ?: return
        // Passes the entry's current cart quantity as the starting count.
        productDelegate.actionDelegatesHolder.countActionDelegate.showCountSelection(
            productDelegateModelMapper.fromCartProduct(entry), entry.quantity, false, false, null
        )
    }

    private fun deleteClicked(id: ProductUniqueId) {
        // Starts deletion only; the row stays in the cache until deleteClickedComplete.
        cartModel(id)?.let { productDelegate.actionDelegatesHolder.deleteActionDelegate.deleteProduct(it) }
    }

    /** The row is dropped once its deletion completed; the screen is told only after that. */
    private fun deleteClickedComplete(id: ProductUniqueId) {
        // Removal is not followed by publishProducts here; the parent listener is notified
        // instead.
        itemsById.remove(id)
        parentListener?.onSuccess()
    }

    private fun plusClicked(id: ProductUniqueId) {
        // Unlike minus and restore, this does not republish itself.
        cartModel(id)?.let { productDelegate.addItem(null, null, null, null, it, false) }
    }

    /** Published even when the id is not in the cart. */
    private fun minusClicked(id: ProductUniqueId) {
        // The delegate's delete action is used for a decrement; the rebuilt rows still come from
        // the cached entries.
        cartModel(id)?.let { productDelegate.onDelete(it) }
        publishProducts()
    }

    /** Restores a removed row with its cart quantity. */
    private fun restoreClicked(id: ProductUniqueId) {
        val entry = getCartItem(id) ?: return
        // Called with the cached quantity and a true flag.
        productDelegate.actionDelegatesHolder.restoreActionDelegate.applyDeepDiscount(
            productDelegateModelMapper.fromCartProduct(entry), entry.quantity, true
        )
        publishProducts()
    }

    private fun favoriteClicked(id: ProductUniqueId, isChecked: Boolean) {
        // Unknown ids return before any favourite change or analytics.
        val model = cartModel(id) ?: return
        // Null when the parent listener is not a ProductDelegateView; it then leaves the view
        // source and the analytics list name empty.
        val productViewFrom = (parentListener as? ProductDelegateView)?.getProductViewFrom()
        // onFavoriteChanged republishes rows so that the favourite flag is rebuilt.
        productDelegate.toggleFavourite(
            product = model,
            removeFromCartIfExists = false,
            goodsCode = model.code,
            goodsViewFrom = productViewFrom,
            onFavoriteChanged = ::publishProducts,
            index = null,
            favoritesAnalyticsData = FavouritesItem(
                listName = productViewFrom?.value,
                goodsId = model.productId,
                goodsCode = model.code,
                title = model.info.name,
                vendorCode = model.vendorId,
            )
        )
    }

    /**
     * Builds three parallel analytics lists from the same cart and sends them in one
     * reportBasketView call.
     */
    private suspend fun reportCartView(root: CartRootModel) {
        // The category path is used only when the view answers loadState with its names.
        val fullPath = ((parentListener as? ProductDelegateView)?.loadState() as? List<*>)?.filterIsInstance<String>()
        // Filled from mapped models: the v1 purchase items.
        val purchaseItems = arrayListOf<PurchaseItem>()
        val basketViewProducts = arrayListOf<ViewCartProductTrackable>()
        // Filled from the raw entries in a separate loop, including the postponed flag.
        val basketViewProducts2 = arrayListOf<ViewBasketProduct>()
        val productDelegateModels = root.entries.map {
            productDelegateModelMapper.fromCartProduct(it)
        }

        productDelegateModels.forEach {
            val productDelegateApi = productDelegate.provider
            // A missing provider also gives -1, so position becomes -1; a count of 0 gives
            // position 1.
            val productCount = productDelegateApi?.getProductCount(it.delegateUniqueId()) ?: -1
            // 1-based position in the list, -1 when the product is not found
            val position = if (productCount < 0) -1 else productCount + 1

            val product = it.info
            val productId = it.productId
            val quantity = it.quantity
            // The item's own list name wins. Otherwise the provider's view source is mapped to a
            // screen; a missing provider yields null, which falls to the else branch and MAIN.
            val itemName = it.info.itemListName ?: productDelegateApi?.getGoodsViewFrom().let {
                when (it) {
                    GoodsViewFrom.SEARCH_SEARCH_BUTTON(0),
                    GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
                    -> SourceScreen.SEARCH
                    GoodsViewFrom.ACTION(0),
                    GoodsViewFrom.DEEPLINK_ACTION(0),
                    -> SourceScreen.ACTION
                    // Catalog and deeplink sources report PRODUCT_PAGE while the provider says it
                    // is loading, and GOOD_LIST otherwise.
                    GoodsViewFrom.CATALOG(0),
                    GoodsViewFrom.UNDEFINED_DEEPLINK(),
                    GoodsViewFrom.DEEPLINK_CATALOG(0),
                    GoodsViewFrom.DEEPLINK_BRAND(0),
                    GoodsViewFrom.DEEPLINK_GOODLIST_WITH_FILTERS(0),
                    GoodsViewFrom.DEEPLINK_PRODUCT(0),
                    ->  if (productDelegateApi?.isLoading() == true) SourceScreen.PRODUCT_PAGE else SourceScreen.GOOD_LIST
                    GoodsViewFrom.FAVORITES(0) -> SourceScreen.FAVORITES
                    GoodsViewFrom.PREVIOUS_ORDERS(0) -> SourceScreen.PREVIOUS_ORDERS
                    GoodsViewFrom.BASKET(0),
                    GoodsViewFrom.CHECKOUT(0),
                    -> SourceScreen.BASKET
                    GoodsViewFrom.FAVORITES_ON_MAIN(0) -> SourceScreen.FAVORITES_ON_MAIN
                    GoodsViewFrom.MAIN(0) -> SourceScreen.MAIN
                    GoodsViewFrom.CABINET(0) -> SourceScreen.CABINET
                    GoodsViewFrom.BARCODE_SCANNER(0) -> SourceScreen.BARCODE_SCANNER
                    GoodsViewFrom.CHAT(0) -> SourceScreen.CHAT
                    else -> SourceScreen.MAIN
                }.value
            }


            // Category levels come from fullPath in order. Without it, the first level falls back
            // to the provider's product name and the others become empty strings.
            purchaseItems.add(
                PurchaseItem(
                    id = productId,
                    quantity = quantity,
                    name = product.name,
                    rating = product.rating,
                    reviewCount = product.reviewCount,
                    currency = it.currency,
                    discount = it.discountTotal,
                    price = it.priceWithDiscount,
                    labels = product.labels,
                    promoActionNames = product.promoActionNames,
                    itemListName = itemName,
                    variantId = "",
                    itemBrand = product.brand,
                    itemCategory = fullPath?.elementAtOrNull(0) ?: productDelegateApi?.getProductName().orEmpty(),
                    itemCategory2 = fullPath?.elementAtOrNull(1) ?: "",
                    itemCategory3 = fullPath?.elementAtOrNull(2) ?: "",
                    availableGifts = "",
                    revenue = BigDecimal.ZERO,
                    positionInList = position,
                    isPersonalPrice = it.isPersonalPriceApplied,
                ),
            )
            // The v2 list carries the SKU id from the delegate's unique id together with the
            // undiscounted price.
            basketViewProducts.add(
                ViewCartProductTrackable(
                    productId = it.productId,
                    skuId = it.delegateUniqueId().skuId,
                    productName = it.info.name,
                    quantity = it.quantity,
                    price = it.price,
                    vendorId = it.vendorId,
                )
            )
        }

        // Uses root.entries directly, so brand and category ids come from the cart model rather
        // than from the mapped delegate model.
        root.entries.forEach {
            basketViewProducts2.add(ViewBasketProduct(
                productId = it.itemId,
                quantity = it.quantity,
                brandId = it.product?.brand?.id.orEmpty(),
                categoriesIds = it.product?.categoryIds.orEmpty(),
                postponed = it.postponed,
            ))
        }

        // When the cart has no prices, the discount and the order total are reported as zero and
        // the currency as an empty string.
        basketListInteractor.reportBasketView(
            discountTotal = root.prices.totalPrice,
            total = root.prices?.total.orZero(),
            currency = root.cart?.info?.currency?.code.orEmpty(),
            itemsV1 = purchaseItems,
            itemsV2 = basketViewProducts,
            itemsTriggerComm = basketViewProducts2,
        )
    }

    /**
     * Rebuilds every row on each call; no delivery address requirements are passed.
     */
    internal fun publishProducts() {
        // Hidden products still publish a block, only with an empty row list.
        val products = if (isProductsHidden) emptyList() else itemsById.values.sortedWith(CartItemPriorityComparator2()).map { buildItemState(it, null) }
        // Assigning a new value emits to collectors of stateFlowReadOnly.
        stateFlow.value = newSection("PRODUCTS_BLOCK", products)
    }

    private suspend fun cacheCartItems() {
        mutex.withLock {
            // Keyed by itemUniqueId, so an entry with the same id overwrites the earlier one.
            cartItems.forEach { itemsById[it.itemUniqueId] = it }
        }
    }

    /**
     * The base cleanup runs before the product delegate is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        productDelegate.clear()
    }

    /**
     * A product id from the provider is started on every action delegate. Without one, nothing is
     * executed.
     */
    override fun onStart() {
        productDelegate.provider?.getProductId2()?.also { productId ->
            productDelegate.actionDelegatesHolder.forEachDelegate { it.onUuidStart(productId) }
        }
    }

    /**
     * Calls the same postpone-all action as postponeAll.
     */
    override fun start() {
        productDelegate.postponeAllGoods(null)
    }

}
