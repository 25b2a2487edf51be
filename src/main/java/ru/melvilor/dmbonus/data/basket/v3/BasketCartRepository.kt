/*
 * Keeps the app's cart state in sync with the server and answers questions about it from the last
 * response. Each mutating call sends an event through cartEventHolder, gets a token, calls either
 * the full-cart API or the mini-cart API, maps the response, and stores it. Full carts are stored
 * by updateCartState and mini carts by saveMiniCart. Each of these two methods clears the other
 * model, so after either call lastCartStorage holds at most one of them. The read-only queries
 * look at the full cart first and fall back to the mini cart, and a separate pending list and
 * loading-status store track products one by one.
 */
package ru.melvilor.dmbonus.data.basket.v3

import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.data.basket.mapper.CartMiniMapper
import ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper
import ru.melvilor.dmbonus.data.basket.v3.error.CartErrorReporter
import ru.melvilor.dmbonus.data.cart.CartWithMini
import ru.melvilor.dmbonus.data.freethresholddelivery.service.ThresholdDeliveryService
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.analytics.MissingSkuIdFactory
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.miniItemUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniBoostingModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.cart.repository.LoadingStatusStore
import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdCourierPricesModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.LastAppliedPromoCodeModel
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.network.carts.v3.CartsMiniCommonApi
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddGiftCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeGiftCardStatusRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeProductCountRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeletePromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableBonusCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableProductRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSelectBonusCardTypeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.BoostingInfo
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.CartAddAllProductsToCartProductsRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.CartAddAllProductsToCartRootRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.CartAddBoostingProductToCartMiniRequest
import ru.melvilor.dmbonus.network.carts.v4.CartsV4Api

/**
 * Implements CartStateRepository over the v4 cart endpoints. A full cart also goes into the
 * in-memory cache under one fixed key, while a mini cart lives only in lastCartStorage.
 */
class BasketCartRepository(
    internal val apiV4: CartsV4Api,
    @ApiV4 private val miniV4Api: CartsMiniCommonApi,
    val cartResponseMapper: CartResponseMapper,
    val cartMiniResponseMapper: CartMiniMapper,
    val cartEventHolder: CartChangeRepository,
    private val cache: CartMemoryCache,
    private val lastCartStorage: CartWithMini,
    val tokenRepository: TokenRepository,
    private val productCurrentActionHolder: LoadingStatusStore,
    private val freeThresholdDeliveryRepository: ThresholdDeliveryService,
    private val basketPromoInteractor: LastAppliedPromoCodeStore,
    private val cartLoadErrorReporter: CartErrorReporter,
    private val ioDispatcher: CoroutineDispatcher,
    private val cartMissingSkuIdExceptionMapper: MissingSkuIdFactory,
    val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
) : CartStateRepository {

    /**
     * Read lazily, and only by replaceItems, where it becomes the request's
     * excludeOutOfStockProducts value.
     */
    private val purchasesFromOfflineEnabled = feature.lazyBooleanFlag(FeatureFlag.PurchasesFromOfflineFeature)

    /**
     * Products marked through removeFromState and queried by isLoaded. ArrayList allows duplicates
     * and remove drops one occurrence, so a product added twice stays until clearProduct has been
     * called twice.
     */
    private val pendingProducts = ArrayList<ProductUniqueId>()

    /**
     * Every full-cart mutation ends here. The cache and lastCartStorage are replaced, then the
     * derived state is refreshed, and listeners are notified last with the cart's hashCode, so
     * they see the stored model.
     */
    override suspend fun updateCartState(cartModel: CartRootModel) {
        cache.put("CART_CACHE_KEY", cartModel)
        // The two fields are swapped inside one lock on lastCartStorage, so another locked writer
        // cannot leave both a cart and a mini cart set.
        synchronized(lastCartStorage) {
            lastCartStorage.miniCart = null
            lastCartStorage.cart = cartModel
        }
        updateCourierPrices(cartModel.prices?.total.orZero())
        // Only the first promo code is kept. A cart with no codes stores an empty code rather than
        // keeping the previous one.
        basketPromoInteractor.setLastAppliedPromoCode(
            LastAppliedPromoCodeModel(code = cartModel.cart?.promocodeList?.firstOrNull()?.promocode.orEmpty())
        )
        cartModel.allErrors().forEach(cartLoadErrorReporter::reportError)
        cartEventHolder.emitMiniChange(cartModel.hashCode())
    }

    /**
     * Passes straight through to updateQuantity, so it also marks the product loaded.
     */
    override suspend fun updateProductInfo(productUniq: ProductUniqueId, quantity: Int, pinnedUrl: String?): CartRootModel {
        return updateQuantity(productUniq = productUniq, quantity = quantity, pinnedUrl = pinnedUrl)
    }

    override fun removeFromState(productUniq: ProductUniqueId) {
        pendingProducts.add(productUniq)
    }

    /**
     * Sends a delete request for the product's sku on the full cart and stores the returned cart.
     */
    override suspend fun setProductNote(productUniq: ProductUniqueId, pinnedUrl: String?): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val token = fetchToken()
        val response = apiV4.deleteProductFromCart(
            token = token,
            skuId = productUniq.skuId,
            userSegment = pinnedUrl,
        )
        return cartResponseMapper
            .mapCart(response)
            .also { updateCartState(it) }
    }

    /**
     * Builds a DeleteProductsFromCartAction around this repository and invokes it immediately,
     * returning what it returns.
     */
    override suspend fun deleteProducts(entries: List<CartEntriesModel>, skipSource: Boolean, moveToFavorites: Boolean, userSegment: String?): CartRootModel =
        DeleteProductsFromCartAction(this, skipSource, entries, userSegment, moveToFavorites)()

    override fun getMiniCart(): CartMiniRootModel? {
        return lastCartStorage.miniCart
    }

    /**
     * Null whenever no full cart is stored, because the mini cart is not consulted.
     */
    override val lastError: String? get() {
        return lastCartStorage.cart?.delivery?.recipientInfo?.middleName
    }

    /**
     * Counts units rather than lines. For example, full-cart entries with quantities 2 and 3 give
     * 5. Without a full cart the mini cart's entries are summed, and with neither the result is 0.
     */
    override val itemsCount: Int get() {
        return lastCartStorage.cart?.entries?.sumOf { it.quantity }
            ?: lastCartStorage.miniCart?.entries?.sumOf { it.quantity }.orZeroInt()
    }

    override fun getCartTotals(): CartRecipientInfoModel? {
        return lastCartStorage.cart?.delivery?.recipientInfo
    }

    /**
     * Runs on ioDispatcher and handles the products one after another, each one a separate request
     * and state update. An exception from one product stops the loop, and the ones after it are
     * not sent.
     */
    override suspend fun applyItems(
        products: List<ProductUniqueId>,
        isMiniCart: Boolean,
        skipInfoRequest: Boolean,
        pinnedUrl: String?,
    ) = withContext(ioDispatcher) {
        products.forEach { productUniq ->
            setProductNote(productUniq, pinnedUrl)
        }
    }

    /**
     * A cached cart is returned as is, so isBuyNow and pinnedUrl only matter when the cache is
     * empty. The network result is cached by updateCartState, so later calls skip the request
     * until clearCart.
     */
    override suspend fun loadItem(pinnedUrl: String?, isBuyNow: Boolean): CartRootModel {
        return cache.get("CART_CACHE_KEY")?.let { cart ->
            return cart
        } ?: run {
            val token = fetchToken()
            // Chooses the cart type sent to the server: "buynow" for buy-now, otherwise "main".
            val cartKey = if (isBuyNow) "buynow" else "main"
            val response = apiV4.getCart(
                token = token,
                userSegment = pinnedUrl,
                cartType = cartKey,
            )
            return cartResponseMapper
                .mapCart(response)
                .also {
                    updateCartState(it)
                }
        }
    }

    /**
     * The mini-cart counterpart of updateCartState. Courier prices use the mini cart's finalPrice,
     * the full cart is dropped, and listeners are notified through emitProgress. The cache is left
     * untouched.
     */
    override suspend fun saveMiniCart(cartModel: CartMiniRootModel) {
        updateCourierPrices(cartModel.cart?.finalPrice.orZero())
        synchronized(lastCartStorage) {
            lastCartStorage.cart = null
            lastCartStorage.miniCart = cartModel
        }
        cartModel.getAllErrors().forEach(cartLoadErrorReporter::reportError)
        cartEventHolder.emitProgress(cartModel.hashCode())
    }

    /**
     * Adds a product to the mini cart, sending boosting details only when a boosting model is
     * given.
     */
    override suspend fun addMiniItem(
        productUniq: ProductUniqueId,
        quantity: Int,
        pinnedUrl: String?,
        boosting: CartMiniBoostingModel?,
        actionSource: CartMiniActionSource,
    ): CartMiniRootModel {
        cartEventHolder.emitChange(isMiniCart = true)
        val body = CartAddBoostingProductToCartMiniRequest(
            quantity = quantity,
            boostingInfo = boosting?.let {
                BoostingInfo(it.position, it.filters, it.sort)
            },
            isStencil = boosting?.isStencil,
        )
        // The token is fetched before the sku check, so a missing-sku exception is thrown after
        // the change event and token fetch but before any request is sent.
        val token = tokenRepository.fetchToken(forceReload = false)
        cartMissingSkuIdExceptionMapper.createMissingSkuIdException(productUniq, actionSource)?.let { throw it }
        val response = miniV4Api.addToCartMini(
            token = token,
            id = productUniq.skuId,
            userSegment = pinnedUrl,
            request = body,
        )
        return cartMiniResponseMapper.mapMiniCart(response).also { saveMiniCart(it) }
    }

    /**
     * Sends every list item in one request and stores the result as the mini cart. A failure
     * leaves the previous state in place.
     */
    override suspend fun replaceItems(pinnedUrl: String?, items: List<BuyByListModel>): CartMiniRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = miniV4Api.addAllToMiniCart(
            token = tokenRepository.fetchToken(forceReload = false),
            userSegment = pinnedUrl,
            body = CartAddAllProductsToCartRootRequest(
                items = items.map {
                    // Each item's sku comes from its product's unique id.
                    CartAddAllProductsToCartProductsRequest(
                        skuId = it.product.delegateUniqueId().skuId,
                        quantity = it.quantity,
                    )
                },
                excludeOutOfStockProducts = purchasesFromOfflineEnabled.value,
            ),
        )
        return cartMiniResponseMapper.mapMiniCart(response).also { saveMiniCart(it) }
    }

    /**
     * Sets the full cart's recipient. isTest is sent as the email-subscription flag.
     */
    override suspend fun updateMiniItem(
        recipientName: String,
        recipientPhone: String,
        recipientEmail: String,
        pinnedUrl: String?,
        isTest: Boolean,
    ): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.setRecipient(
            token = fetchToken(),
            userSegment = pinnedUrl,
            request = CartSetRecipientRequest(
                name = recipientName,
                phoneNumber = recipientPhone,
                email = recipientEmail,
                enableEmailSubscription = isTest,
            ),
        )

        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Postpones or restores one product on the full cart, depending on the postpone flag, and
     * stores the returned cart.
     */
    override suspend fun removeMiniItem(
        pinnedUrl: String?,
        productUniq: ProductUniqueId,
        postpone: Boolean,
    ): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.postponeProductInCart(
            token = fetchToken(),
            skuId = productUniq.skuId,
            userSegment = pinnedUrl,
            request = CartEnableProductRequest(
                postponed = postpone,
            ),
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Takes the currency from the full cart's info, otherwise from the mini cart, and passes that
     * possibly null value to currencyCode.
     */
    override val cartId: String get() {
        return (lastCartStorage.cart?.cart?.info?.currency ?: lastCartStorage.miniCart?.cart?.currency)
            .currencyCode()
    }

    /**
     * Sends isMiniCart as the useBonusCard flag for the "main" cart type.
     */
    override suspend fun loadMiniCart(pinnedUrl: String?, isMiniCart: Boolean): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.enableBonusCard(
            token = fetchToken(),
            userSegment = pinnedUrl,
            cartType = "main",
            request = CartEnableBonusCardRequest(useBonusCard = isMiniCart)
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Deletes one promo code and stores the returned cart. updateCartState then records the new
     * first promo code, or an empty code if none remain.
     */
    override suspend fun deletePromocode(promocode: String, pinnedUrl: String?): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.deletePromocode(
            token = fetchToken(),
            userSegment = pinnedUrl,
            request = CartDeletePromocodeRequest(promocode),
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * True when the stored cart has no entries and also when nothing is stored at all. Once a full
     * cart's entries are present, the mini cart is not checked.
     */
    override val isSynced: Boolean get() {
        return lastCartStorage.cart?.entries?.isEmpty()
            ?: lastCartStorage.miniCart?.entries?.isEmpty()
            ?: true
    }

    /**
     * postpone is sent as the request's force flag.
     */
    override suspend fun saveCoupon(coupon: String, pinnedUrl: String?, postpone: Boolean): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.addPromocode(
            token = fetchToken(),
            userSegment = pinnedUrl,
            force = postpone,
            request = CartAddPromocodeRequest(
                code = coupon,
            ),
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Empty unless a full cart with promo codes is stored.
     */
    override fun getDeliveryItems(): List<CartPromocodeModel> {
        return lastCartStorage.cart?.cart?.promocodeList.orEmpty()
    }

    /**
     * Sends the kind's nameFromApi as the card type for the "main" cart type.
     */
    override suspend fun applyDelivery(type: CartKind, pinnedUrl: String?): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.selectBonusCardType(
            token = fetchToken(),
            userSegment = pinnedUrl,
            cartType = "main",
            request = CartSelectBonusCardTypeRequest(
                cardType = type.nameFromApi,
            ),
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Reuses the current token and never forces a reload.
     */
    suspend fun fetchToken(): String {
        return tokenRepository.fetchToken(forceReload = false)
    }

    /**
     * Keeps the cached courier-price model in step with the newest cart total. It does nothing
     * while freeThresholdFlag is off.
     */
    private fun updateCourierPrices(totalPrice: BigDecimal) {
        val courierPricesCache = freeThresholdDeliveryRepository.thresholdCourierCache
        if (!freeThresholdDeliveryRepository.freeThresholdFlag.value) return
        // An existing model keeps its courier price and only gets the new total. If there is none,
        // the courier price comes from the threshold cache or defaults to zero. For example, a
        // total of 1500 with no cached model and a courier threshold of 200 gives a model of
        // (1500, 200).
        val courierPricesModel = courierPricesCache.get("COURIER_PRICES_KEY")
            ?.copy(totalPrice = totalPrice)
            ?: run {
                val calculatedPrice = freeThresholdDeliveryRepository.thresholdCache.get("THRESHOLD_KEY")?.threshold?.courier.orZero()
                ThresholdCourierPricesModel(totalPrice = totalPrice, courierPrice = calculatedPrice)
            }
        courierPricesCache.put("COURIER_PRICES_KEY", courierPricesModel)
    }

    override val isUpdating: Boolean get() {
        return productCurrentActionHolder.isUpdating
    }

    /**
     * True if at least one entry is in products, not all of them, and false for null products. A
     * stored full cart decides the answer even when it has no entries.
     */
    override fun containsAll(products: Set<ProductUniqueId>?): Boolean {
        lastCartStorage.cart?.entries?.let { entries ->
            return entries.any { products?.contains(it.itemUniqueId) == true }
        }
        return lastCartStorage.miniCart?.entries?.any { products?.contains(it.miniItemUniqueId) == true } ?: false
    }

    /**
     * Returns the itemId of the last matching full-cart entry. If none matches, it falls through
     * to the mini cart's last matching id, and it returns null when neither cart is stored.
     */
    override fun joinIds(productIds: ArrayList<ProductUniqueId>): String? {
        lastCartStorage.cart?.entries?.let { basketData ->
            basketData.lastOrNull { productIds.contains(it.itemUniqueId) }?.let { return it.itemId }
        }
        lastCartStorage.miniCart?.entries?.let { basketData ->
            return basketData.lastOrNull { productIds.contains(it.miniItemUniqueId) }?.id
        }

        return null
    }

    /**
     * Gross price minus total discount, for example 1000 − 150 = 850. Zero when no full cart is
     * stored, since the mini cart is not used.
     */
    override val totalPrice: BigDecimal get() {
        return lastCartStorage.cart?.prices?.let { it.cross.subtract(it.discountTotal) }.orZero()
    }

    /**
     * True only if every requested id appears among the entries, so an empty list is true whenever
     * an entry list exists. False with no stored cart.
     */
    override fun containsAllIds(products: ArrayList<ProductUniqueId>): Boolean {
        return lastCartStorage.cart?.entries?.let { items ->
            items.map { it.itemUniqueId }.containsAll(products)
        } ?: lastCartStorage.miniCart?.entries?.let { items ->
            items.map { it.miniItemUniqueId }.containsAll(products)
        } ?: false
    }

    /**
     * Counts lines, not units: two entries with quantity 5 each give 2.
     */
    override val totalCount: Int get() {
        return lastCartStorage.cart?.entries?.size
            ?: lastCartStorage.miniCart?.entries?.size.orZeroInt()
    }

    /**
     * Quantity of the first matching entry, from the full cart if stored, otherwise the mini cart,
     * else 0. Several checks below depend on this.
     */
    override fun getProductQuantity(productUniq: ProductUniqueId): Int {
        return lastCartStorage.cart?.entries?.firstOrNull { it.itemUniqueId == productUniq }?.quantity
            ?: lastCartStorage.miniCart?.entries?.firstOrNull { it.miniItemUniqueId == productUniq }?.quantity
            ?: 0
    }

    override fun isInCart(productUniq: ProductUniqueId): Boolean {
        return lastCartStorage.cart?.entries?.any {
            it.itemUniqueId == productUniq
        } ?: lastCartStorage.miniCart?.entries?.any {
            it.miniItemUniqueId == productUniq
        } ?: false
    }

    /**
     * Returns the postponed flag of the matching full-cart entry. It is false for mini carts and
     * for absent products.
     */
    override fun isProductLoading(productUniq: ProductUniqueId): Boolean {
        return lastCartStorage.cart?.entries?.firstOrNull { it.itemUniqueId == productUniq }?.postponed
            ?: false
    }

    /**
     * True when any full-cart entry is postponed, and false with no full cart.
     */
    override val isEmpty: Boolean get() {
        return lastCartStorage.cart?.entries?.any { it.postponed } ?: false
    }

    override fun markLoaded(productUniq: ProductUniqueId) {
        productCurrentActionHolder.markLoaded(productUniq)
    }

    override fun getCartState(): CartRootModel? {
        return lastCartStorage.cart
    }

    /**
     * For example, 3 in the cart and a requested quantity of 2 give true. An absent product counts
     * as 0, so it passes only for a quantity of 0 or less.
     */
    override fun isQuantityValid(productUniq: ProductUniqueId, quantity: Int): Boolean {
        return getProductQuantity(productUniq) >= quantity
    }

    override fun getLoadingStatus(productUniq: ProductUniqueId): GoodBasketStatus.LoadingStatus {
        return productCurrentActionHolder.getLoadingStatus(productUniq)
    }

    override fun setLoadingStatus(productUniq: ProductUniqueId, action: GoodBasketStatus.LoadingStatus) {
        productCurrentActionHolder.setLoadingStatus(productUniq, action)
    }

    /**
     * Without a limit the answer is always true. Otherwise the amount beyond what is already in
     * the cart must reach the limit: a limit of 5, quantity 8 and 2 in the cart give 6 ≥ 5, which
     * is true.
     */
    override fun matchesQuantity(globalQuantityInOrder: Int?, quantity: Int, productUniq: ProductUniqueId): Boolean {
        return if (globalQuantityInOrder != null) {
            val quantityInCart = getProductQuantity(productUniq)
            quantity - quantityInCart >= globalQuantityInOrder
        } else true
    }

    /**
     * Turns a gift card on or off, addressed by giftCardId, and stores the returned cart.
     */
    override suspend fun loadProductInfo(pinnedUrl: String?, giftCardId: String, enable: Boolean): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.changeGiftCardStatus(
            token = fetchToken(),
            userSegment = pinnedUrl,
            giftCardToken = giftCardId,
            body = CartChangeGiftCardStatusRequest(enable),
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Returns maxQuantityInOrder of the first matching entry, from the full cart first and then
     * the mini cart. The orZeroInt at the end makes it 0 when neither cart has the product.
     */
    override fun getProductIndex(productUniq: ProductUniqueId): Int {
        return lastCartStorage.cart?.entries?.firstOrNull { it.itemUniqueId == productUniq }?.maxQuantityInOrder
            ?: lastCartStorage.miniCart?.entries?.firstOrNull { it.miniItemUniqueId == productUniq }?.maxQuantityInOrder
            .orZeroInt()
    }

    /**
     * Adds a gift card by code and pin.
     */
    override suspend fun loadStock(code: String, pin: String, pinnedUrl: String?): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        try {
            val response = apiV4.addGiftCard(
                token = fetchToken(),
                userSegment = pinnedUrl,
                body = CartAddGiftCardRequest(code, pin),
            )
            return cartResponseMapper.mapCart(response).also {
                updateCartState(it)
            }
        } catch (e: Exception) {
            cartEventHolder.emitMiniChange(cartHashCode = 0)
            throw e
        }
    }

    /**
     * Removes one occurrence, so the product may still be pending if it was added more than once.
     */
    override fun clearProduct(productUniq: ProductUniqueId) {
        pendingProducts.remove(productUniq)
    }

    /**
     * Only the cache is cleared. lastCartStorage keeps its models, so the queries still answer
     * from them, while the next loadItem goes to the network.
     */
    override suspend fun clearCart() {
        cache.clear()
        cartEventHolder.emitMiniChange(cartHashCode = 0)
    }

    /**
     * Sets the product's count on the full cart. The product is marked loaded before
     * updateCartState notifies listeners, so they already see the new loading status.
     */
    override suspend fun updateQuantity(productUniq: ProductUniqueId, quantity: Int, pinnedUrl: String?): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.addToCart(
            token = fetchToken(),
            skuId = productUniq.skuId,
            userSegment = pinnedUrl,
            request = CartChangeProductCountRequest(quantity),
        )
        return cartResponseMapper.mapCart(response).also {
            markLoaded(productUniq)
            updateCartState(it)
        }
    }

    /**
     * Postpones or restores every product on the full cart in one request.
     */
    override suspend fun loadCoupon(pinnedUrl: String?, postpone: Boolean): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        val response = apiV4.postponeAllProductsInCart(
            token = fetchToken(),
            userSegment = pinnedUrl,
            request = CartEnableProductRequest(postpone)
        )
        return cartResponseMapper.mapCart(response).also {
            updateCartState(it)
        }
    }

    /**
     * Runs on ioDispatcher, and no change event is sent before the request.
     */
    override suspend fun loadDelivery(pinnedUrl: String?): CartMiniRootModel = withContext(ioDispatcher) {
        // Loads the mini cart and saves it before it is returned.
        val response = miniV4Api.getCartMini(token = fetchToken(), userSegment = pinnedUrl)
        cartMiniResponseMapper.mapMiniCart(response).also { saveMiniCart(it) }
    }

    /**
     * Removes a product from the mini cart. The sku check runs before the token fetch, so a
     * missing sku throws before any network work, though only after the change event has been
     * sent.
     */
    override suspend fun updateMiniProduct(
        productUniq: ProductUniqueId,
        pinnedUrl: String?,
        cartActionSource: CartMiniActionSource,
    ): CartMiniRootModel {
        cartEventHolder.emitChange(isMiniCart = true)
        cartMissingSkuIdExceptionMapper.createMissingSkuIdException(productUniq, cartActionSource)?.let { throw it }
        val response = miniV4Api.deleteProductFromMiniCart(
            token = fetchToken(),
            id = productUniq.skuId,
            userSegment = pinnedUrl,
        )
        return cartMiniResponseMapper.mapMiniCart(response).also {
            saveMiniCart(it)
        }
    }

    /**
     * Reads only pendingProducts, which are set by removeFromState and cleared by clearProduct. It
     * does not look at either stored cart.
     */
    override fun isLoaded(productUniq: ProductUniqueId): Boolean {
        return pendingProducts.contains(productUniq)
    }
}
