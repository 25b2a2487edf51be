/*
 * Drives the cart screen's recommendation shelves. The load*Shelf methods fetch shelf states
 * through the shelf helper and cache them in fields. Each cart update then uses the entry ids to
 * decide which cached shelves to map into recycler items and publish through state flows. The
 * "bought it" shelves appear only for an empty cart and the "for you" and personal-order shelves
 * only for a non-empty one, with the retail-rocket flag gating the two personal-order shelves.
 * onStart and onStop bound a coroutine that collects cart change events, and onCleared resets the
 * helper's shelf state.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.cart.delegates.CartBaseDelegate
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber
import ru.melvilor.dmbonus.domain.cart.analytics.CartTracker
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CartPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class CartMarketingDelegate internal constructor(
    feature: FeatureFlagManager,
    private val errorHandlerDelegate: ErrorReporter,
    internal val shelfDelegate: MarketingShelfHelper,
    private val sendViewCartAnalyticsInteractor: CartTracker,
    internal val goodsDelegate: ProductDelegateImpl,
    private val cartEventInteractor: CartChangeEventSubscriber,
    private val configProvider: BuildConfigProvider
) : CartBaseDelegate() {

    /**
     * The flag is read through a lazy delegate, so its value is taken on first access, not at
     * construction.
     */
    private val retailRocketFlag by feature.lazyBooleanFlag(FeatureFlag.RetailRocketRecommendationYouHaveBoughtIt)
    internal val forYouEnabled by lazy {
        true
    }

    /**
     * Корзина
     */
    @JvmField
    internal var cart: CartRootModel? = null

    /**
     * Holds the cart-change collector started in onStart, so a restart or onStop can cancel it.
     */
    private var job: Job? = null

    // RR
    internal var boughtItPlacement: RecommendShelfState? = null
    /**
     * Unlike the for-you and personal-order flows, this flow is not returned by getStateFlows, so
     * callers must collect boughtItItems directly.
     */
    private val _boughtItItems = MutableStateFlow<RecyclerItem?>(null)
    val boughtItItems = _boughtItItems.asStateFlow()

    internal var mainBoughtItPlacement: RecommendShelfState? = null
    private val _mainBoughtItItems = MutableStateFlow<RecyclerItem?>(null)
    val mainBoughtItItems = _mainBoughtItItems.asStateFlow()

    private var forYouPlacement: RecommendShelfState? = null
    private val _forYouItems = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val forYouItems = _forYouItems.asStateFlow()

    private var personalOrderPlacement: RecommendShelfState? = null
    private val _personalOrderItems = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val personalOrderItems = _personalOrderItems.asStateFlow()

    suspend fun loadBasketEmptyShelf(list: ArrayList<String>) {
        shelfDelegate.loadShelf(
            placement = CartPlacements.empty,
            analyticEvent = Analytics.AnalyticsEventType.BasketEmpty,
            // The cart's shelves have no "more" action.
            onItemClick = {},
        ) {
            // Caches the loaded shelf state. loadBoughtIt reads it later, so until this runs that
            // shelf publishes null.
            boughtItPlacement = it
        }
    }

    suspend fun loadMainBoughtItEmptyShelf(list: ArrayList<String>) {
        shelfDelegate.loadShelf(
            placement = CartPlacements.emptyPersonalOrdered,
            analyticEvent = Analytics.AnalyticsEventType.MainBoughtItEmptyBasket,
            // The cart's shelves have no "more" action.
            onItemClick = {},
        ) {
            mainBoughtItPlacement = it
        }
    }

    suspend fun loadBasketShelf(list: ArrayList<String>) {
        shelfDelegate.loadShelf(
            placement = CartPlacements.recommendations,
            analyticEvent = Analytics.AnalyticsEventType.Basket,
            // The cart's shelves have no "more" action.
            onItemClick = {},
        ) {
            forYouPlacement = it
        }
    }

    suspend fun loadMainBoughtItFullShelf(list: ArrayList<String>) {
        shelfDelegate.loadShelf(
            placement = CartPlacements.personalOrdered,
            analyticEvent = Analytics.AnalyticsEventType.MainBoughtItFullBasket,
            // The cart's shelves have no "more" action.
            onItemClick = {},
        ) {
            personalOrderPlacement = it
        }
    }

    suspend fun loadBoughtIt(list: List<String>) {
        // An empty id list shows the cached shelf. Any entry in the cart clears the flow to null.
        _boughtItItems.value = if (list.isEmpty()) loadShelfItem(boughtItPlacement) else null
    }

    /**
     * Полка «Вы уже покупали» при пустой корзине, если включён флаг RR
     */
    suspend fun loadMainBoughtIt(list: List<String>) {
        // Needs both an empty cart and the enabled flag. If either fails, null is published.
        _mainBoughtItItems.value = if (list.isEmpty() && isRetailRocketEnabled) loadShelfItem(mainBoughtItPlacement) else null
    }

    suspend fun loadForYou(list: List<String>) {
        // forYouEnabled always yields true, so only a non-empty cart decides whether this shelf
        // loads.
        val items = if (list.isNotEmpty() && forYouEnabled) {
            loadShelfItems(forYouPlacement)
        } else {
            null
        }
        // A skipped or missing shelf still publishes a section, with an empty item list instead of
        // null.
        _forYouItems.value = newSection("SHELF_FOR_YOU_ORDER_KEY", items.orEmpty())
    }

    suspend fun loadPersonalOrder(list: List<String>) {
        val items = if (list.isNotEmpty() && isRetailRocketEnabled) {
            loadShelfItems(personalOrderPlacement)
        } else {
            null
        }
        // As with for-you, an empty cart or a disabled flag gives a personal-order section with no
        // items.
        _personalOrderItems.value = newSection("SHELF_PERSONAL_ORDER_KEY", items.orEmpty())
    }

    /**
     * Only these two section flows are exposed here. The bought-it flows are left out.
     */
    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> {
        return listOf(forYouItems, personalOrderItems)
    }

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        hasData: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        // Only the cart is used. The loading state, hasData and initialItems are ignored.
        updateCart(cart)
    }

    //region Shelf
    private suspend fun loadShelfItem(placement: RecommendShelfState?): RecyclerItem? {
        return placement?.let {
            // Maps the cached placement with the helper's scroll keeper so shelf scroll position
            // can be kept, and casts the result to a recycler item.
            shelfDelegate.shelfDelegate.mapShelf(it, shelfDelegate.scrollKeeper, null) as RecyclerItem?
        }
    }

    private suspend fun loadShelfItems(placement: RecommendShelfState?): List<RecyclerItem> {
        val item = if (placement == null) null else loadShelfItem(placement)
        // Wraps the single shelf item into a list of zero or one elements.
        return item?.let { listOf(it) } ?: emptyList()
    }

    //endregion

    private val isRetailRocketEnabled: Boolean
        get() = retailRocketFlag

    fun updateCart(newCart: CartRootModel?) {
        cart = newCart
        // A null cart or null entries gives an empty id list, which selects the empty-cart
        // shelves.
        val ids = newCart?.entries?.map { it.itemId } ?: emptyList()
        // The four loads run in order in one coroutine. For example, a cart with two entries gives
        // two ids, so both bought-it flows become null, for-you loads, and personal order loads
        // only if the flag is on.
        delegateScope.launch {
            loadBoughtIt(ids)
            loadMainBoughtIt(ids)
            loadForYou(ids)
            loadPersonalOrder(ids)
        }
    }

    override fun onCleared() {
        // The helper's shelf state is cleared before the base class finishes its own clearing.
        shelfDelegate.shelfDelegate.clearState()
        super.onCleared()
    }

    override fun onStart() {
        // Cancelling any earlier job first keeps only one cart-change collector running across
        // repeated onStart calls.
        job?.cancel()
        job = delegateScope.launch {
            val listener = CartProgressListener(this@CartMarketingDelegate)
            cartEventInteractor.collectCartChanges { listener.invoke(it) }
        }
    }

    override fun onStop() {
        job?.cancel()
    }
}
