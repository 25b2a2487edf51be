/*
 * Drives the express-mode root catalog screen: it loads the express data, then fetches the root
 * categories and previously purchased goods in parallel, and publishes the result through
 * StateFlows the UI collects. loadCatalog fills the shared fields (expressDataModel,
 * rootCatalogItems, previouslyPurchasedGoods, requestState) and then calls updateState, which
 * turns them into list, header, promo and request-state values. When the current express mode has
 * no filters, updateState can switch the mode through checkMode and start another load, or show
 * the express promo instead. start picks between a full reload and re-rendering cached data, and
 * setExpressMode and openMap set flags that shape the next start or load.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.mapper.PreviouslyPurchaseMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.express.CatalogExpressMapper
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Registers itself with the goods delegate as its callback target and serves as the scroll keeper
 * provider; most ProductDelegateCallbacks members either defer to the interface defaults or return
 * fixed values for the catalog root page.
 */
class RootCatalogExpressViewModel(
    private val nav: Navigator,
    internal val expressInteractor: ExpressInteractor,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val expressMapper: CatalogExpressMapper,
    private val goodsDelegate: GoodsDelegate,
    private val previouslyPurchaseMapper: PreviouslyPurchaseMapper,
    internal val authStateInteractor: AuthStateInteractor,
    private val feature: FeatureFlags,
    internal val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseViewModel(), ProductDelegateCallbacks, ScrollKeeper.Provider {

    /**
     * Last express data loaded; needReloadOnStart compares it with the interactor's cached data to
     * tell whether it has gone stale.
     */
    internal var expressDataModel: ExpressDataModel? = null
    /**
     * Set when setExpressMode has to open the map, so the next start reloads; every start clears
     * it at the end.
     */
    private var needReload: Boolean = false
    /**
     * Stays null when the user isn't authorized, there is no express filter, or the request
     * throws; null or empty both leave the section out of the list.
     */
    private var previouslyPurchasedGoods: List<Goods>? = null

    /**
     * Null until the first load finishes; an empty list, which is also the fallback when the
     * catalog request fails, leaves both the list and the header empty.
     */
    private var rootCatalogItems: List<RootCatalogItem>? = null
    /**
     * Set by openMap and cleared after each completed load or a start without reload; while it is
     * true, checkMode never switches the express mode by itself.
     */
    private var updateModeInProgress: Boolean = false

    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()

    val recyclerViewState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * Assigned first as a plain back toolbar, then overwritten in the second init block with the
     * express title.
     */
    val toolbarState: MutableStateFlow<DmToolbar.ToolbarState>
    val expressPromoItem = MutableStateFlow<ExpressPromoItem.State?>(null)
    val expressHeaderItem: MutableStateFlow<ExpressHeaderItem.State.CatalogState> = MutableStateFlow(ExpressHeaderItem.EMPTY_CATALOG)

    init {
        toolbarState = MutableStateFlow(DmToolbar.asJustBack { nav.pop() })
    }

    /**
     * Internal state that updateState maps onto requestStateFlow and the other flows.
     */
    internal var requestState: RequestState = RequestState.Idle
    /**
     * Forces a reload on the first start regardless of cached data.
     */
    private var firstStart = true
    /**
     * Only the first loadCatalog call asks the interactor to refresh before loading.
     */
    private var firstLoad = true
    /**
     * Turned off by stopObservers and back on by start, gating the automatic mode switch in
     * checkMode.
     */
    private var canCheckDeliveryMode = true
    /**
     * setExpressMode clears this so the reload after a mode change shows no progress; each
     * finished load sets it back to true.
     */
    private var needShowProgress = true
    private var filterSecond = false

    init {
        // Read once at construction, so a flag change during the ViewModel's life is not picked
        // up.
        filterSecond = feature.isEnabled(FeatureFlag.Filter2)
        // The !! makes construction throw if the icon resource comes back null.
        val drawable = resManager.getDrawable(UiR.drawable.ic_superexpress)!!
        val text = SpannableString(
            resManager.getString(ZooR.string.menu_express) + " "
        ).apply {
            // The icon is drawn as a 20dp square.
            drawable.setBounds(0, 0, 20f.dpToPx(), 20f.dpToPx())
            // the trailing space is replaced with the express icon
            setSpan(ImageSpan(drawable), lastIndex, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // After registration the delegate can call back into this ViewModel through
        // ProductDelegateCallbacks.
        goodsDelegate.register(this)
        toolbarState.value = DmToolbar.ToolbarState(
            title = text,
            toolbarColorRes = ZooR.color.express_header_yellow,
            type = DmToolbar.Type.ONE_LINE_LEFT,
        )
    }

    // Switches to the other express mode when the current one has no filters; returns false if it did
    private fun checkMode(): Boolean {
        // Example: mode is COURIER and filters.courier is null, so the mode becomes INSTORE, the
        // interactor refreshes and false is returned; if the map is open or observers are stopped,
        // true is returned without any check.
        if (canCheckDeliveryMode && !updateModeInProgress) {
            if (expressInteractor.state.expressMode == ExpressMode.COURIER && expressDataModel?.expressFiltersModel?.filters?.courier == null) {
                expressInteractor.updateExpressMode(ExpressMode.INSTORE)
                expressInteractor.refresh()
                return false
            }
            if (expressInteractor.state.expressMode == ExpressMode.INSTORE && expressDataModel?.expressFiltersModel?.filters?.instore == null) {
                expressInteractor.updateExpressMode(ExpressMode.COURIER)
                expressInteractor.refresh()
                return false
            }
        }
        return true
    }

    /**
     * A null alias opens nothing; the actions alias opens the zoo store's goods limited to
     * actions, and any other alias opens either the Filter2 goods list or the older catalog goods
     * screen.
     */
    internal fun gotoRootCatalog(rootCatalogItem: RootCatalogItem) {
        val categoryAlias = rootCatalogItem.categoryAlias
        when {
            categoryAlias == CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> {
                nav.openGoods(
                    GoodsFilter(
                        alias = buildConfigProvider.zooStoreId(),
                        onlyActions = true,
                        categoryAliases = categoryAlias,
                        isZooFilter = true,
                    ),
                    viewFrom = Analytics.GoodsViewFrom.ACTION(),
                    isUserForChangeBack = true,
                )
            }
            categoryAlias != null -> {
                if (filterSecond) {
                    nav.openGoods(
                        GoodsFilter(
                            alias = categoryAlias,
                            categoryAliases = categoryAlias,
                        ),
                        youAreHereCategoryAlias = categoryAlias,
                        viewFrom = Analytics.GoodsViewFrom.CATALOG(),
                        isUserForChangeBack = true,
                    )
                } else {
                    nav.openCatalogGoods(
                        categoryAlias = categoryAlias,
                        viewFrom = Analytics.GoodsViewFrom.CATALOG(),
                        isUserForChangeBack = true,
                    )
                }
            }
        }
    }

    /**
     * Returns true only when a promo state exists; the shown event is tracked on every call that
     * yields one, and a null state clears the promo.
     */
    private fun handleEmptyExpress(): Boolean {
        val expressPromoItemState = ExpressPromoItem.getState(
            isCatalogPage = true,
            expressDataModel = expressDataModel,
            resManager = resManager,
            openMapAction = ::openMap,
        )
        if (expressPromoItemState != null) {
            analytics.trackExpressPromoShown()
        }
        expressPromoItem.value = expressPromoItemState
        return expressPromoItemState != null
    }

    /**
     * Flow: optional progress, one-time refresh, express data, then catalog and previously
     * purchased goods in parallel, then a single updateState.
     */
    internal fun loadCatalog() {
        viewModelScope.launch {
            if (needShowProgress) {
                requestState = RequestState.Progress()
                updateState()
            }
            if (firstLoad) {
                expressInteractor.refresh()
                firstLoad = false
            }
            // If the express data fails, the other two requests are never made; the error is shown
            // and the flags are reset as on success.
            expressDataModel = try {
                withContext(Dispatchers.IO) {
                    expressInteractor.loadExpressData()
                }
            } catch (e: Exception) {
                requestState = catalogLoadError()
                updateModeInProgress = false
                needShowProgress = true
                updateState()
                return@launch
            }
            // On failure this sets requestState to the catalog error from the IO coroutine and
            // yields an empty list, so the error survives the Idle reset below.
            val rootCatalogItemsDeferred = async(Dispatchers.IO) {
                try {
                    expressInteractor.catalogRepository.load(
                        expressDataModel?.expressFilter
                    ).await()
                } catch (e: Exception) {
                    requestState = catalogLoadError()
                    emptyList()
                }
            }
            // Any exception, missing authorization or a missing express filter yields null here,
            // so this section is dropped without turning the screen into an error.
            val previouslyPurchasedGoodsDeferred = async(Dispatchers.IO) {
                try {
                    if (!authStateInteractor.authRepository.isAuthorized()) null
                    else {
                        expressDataModel?.expressFilter?.let {
                            expressInteractor.getPrevPurchasedGoods(it, 100, null)
                        }
                    }
                } catch (e: Exception) {
                    null
                }
            }
            // Both requests are awaited before any state changes, so the UI never renders a
            // half-loaded result.
            previouslyPurchasedGoods = previouslyPurchasedGoodsDeferred.await()
            rootCatalogItems = rootCatalogItemsDeferred.await()
            // Only resets to Idle when the catalog request did not record an error.
            if (requestState !is RequestState.Error) {
                requestState = RequestState.Idle
            }
            // Runs after every completed load, so a mode change made on the map can be checked
            // again by checkMode.
            updateModeInProgress = false
            needShowProgress = true
            updateState()
        }
    }

    // The error shown when the express data or the catalog fails to load; its retry loads again.
    private fun catalogLoadError() = RequestState.Error(
        message = resManager.getString(ModelR.string.general_error),
        icon = UiR.drawable.ic_something_wrong,
        clickListener = { loadCatalog() }
    )

    /**
     * Reload when a mode change asked for it, on the first start, when the interactor's cached
     * data no longer equals what was loaded, or when nothing has been loaded yet.
     */
    private fun needReloadOnStart(): Boolean {
        return needReload || firstStart || expressDataModel != expressInteractor.state.cachedExpressData || expressDataModel == null
    }

    internal fun onPrevPurchasedTitleClick() {
        expressDataModel?.also { nav.openPrevPurchased(it) }
    }

    /**
     * With no explicit mode, the map follows the current express mode: COURIER maps to COURIER,
     * and anything else, including a null model, maps to STORE.
     */
    private fun openMap(selectionMode: DeliverySelectionMode? = null) {
        updateModeInProgress = true
        val mode = selectionMode ?: if (expressDataModel?.expressMode == ExpressMode.COURIER) {
            DeliverySelectionMode.COURIER
        } else DeliverySelectionMode.STORE
        analytics.trackMapOpened(true)
        mapAnalytics.trackOpen()
        nav.gotoExpressMap(mode)
    }

    /**
     * In every call at least one of the two checks below takes its else branch, so
     * needShowProgress always ends false; the mode is updated and refreshed even when the map is
     * opened.
     */
    internal fun setExpressMode(mode: ExpressMode) {
        if (mode == ExpressMode.COURIER && expressDataModel?.expressFiltersModel?.filters?.courier == null) {
            openMap(DeliverySelectionMode.COURIER)
            needReload = true
        } else needShowProgress = false
        if (mode == ExpressMode.INSTORE && expressDataModel?.expressFiltersModel?.filters?.instore == null) {
            openMap(DeliverySelectionMode.STORE)
            needReload = true
        } else needShowProgress = false
        expressInteractor.updateExpressMode(mode)
        expressInteractor.refresh()
    }

    /**
     * Progress and Error only publish state, while Idle may re-enter loadCatalog through the mode
     * check.
     */
    internal fun updateState() {
        when (requestState) {
            is RequestState.Progress -> {
                requestStateFlow.value = RequestState.Progress()
            }
            is RequestState.Error -> {
                // On error the header, list and promo are all cleared, so nothing stale is left
                // under the error view.
                expressHeaderItem.value = ExpressHeaderItem.EMPTY_CATALOG
                requestStateFlow.value = RequestState.Error(
                    message = resManager.getString(ModelR.string.general_error),
                    icon = UiR.drawable.ic_something_wrong,
                    clickListener = { loadCatalog() }
                )
                recyclerViewState.value = emptyList()
                expressPromoItem.value = null
            }
            is RequestState.Idle -> {
                // False means checkMode just switched the mode and triggered a refresh.
                val needUpdateState: Boolean = checkMode()

                if (!needUpdateState) {
                    // Without a promo, the catalog is loaded again for the new mode; with a promo,
                    // the screen goes idle and shows it.
                    if (!handleEmptyExpress()) {
                        loadCatalog()
                    } else {
                        requestStateFlow.value = RequestState.Idle
                    }
                } else {
                    // The list is built in this order: search, previously purchased goods (only if
                    // non-empty), title, categories; the header is built only when categories
                    // exist.
                    val newItems = mutableListOf<RecyclerItem>()
                    var newHeaderItem = ExpressHeaderItem.EMPTY_CATALOG
                    if (rootCatalogItems?.isNotEmpty() == true) {

                        newItems += expressMapper.getRootCatalogExpressSearch(gotoProductSearch = nav::gotoProductSearch)

                        previouslyPurchasedGoods?.also {
                            if (it.isNotEmpty()) {
                                newItems += previouslyPurchaseMapper.getPreviouslyPurchase(
                                    events = goodsDelegate,
                                    adapterCallbacks = this,
                                    isExpress = true,
                                    titleClickListener = { onPrevPurchasedTitleClick() },
                                    pageAnalytics = AnalyticsPage.CATALOG_ROOT,
                                    goods = it,
                                )
                            }
                        }
                        newItems += expressMapper.getRootCatalogExpressTitle()
                        newItems += expressMapper.getRootCatalogExpressItems(rootCatalogItems, ::gotoRootCatalog)
                        newHeaderItem = expressMapper.getRootCatalogExpressHeader(
                            expressDataModel = expressDataModel,
                            setExpressMode = ::setExpressMode,
                            loadCatalog = { loadCatalog() },
                            openMap = {
                                analytics.trackOpenMapClick()
                                openMap()
                            }
                        )
                    }
                    expressHeaderItem.value = newHeaderItem
                    recyclerViewState.value = newItems
                    requestStateFlow.value = RequestState.Idle
                    // Runs after the list is published, so the promo is decided from the same
                    // express data as the list.
                    handleEmptyExpress()
                }
            }
        }
    }

    /**
     * Each start clears the promo and re-enables mode checks before deciding whether to reload or
     * re-render.
     */
    override fun start() {
        expressPromoItem.value = null
        canCheckDeliveryMode = true
        goodsDelegate.setActive(true)
        startObservers()
        if (needReloadOnStart()) {
            loadCatalog()
        } else {
            // Without a reload, the map flag is cleared here, so updateState can run the mode
            // check against the existing data.
            updateModeInProgress = false
            updateState()
        }
        // Cleared after either branch, so a requested reload happens only once.
        needReload = false
        firstStart = false
    }

    /**
     * Only turns off the automatic mode switch; the goods delegate is not touched here.
     */
    fun stopObservers() {
        canCheckDeliveryMode = false
    }

    fun startObservers() {
        // Each time the delegate reports loaded data, the screen is rebuilt from the current
        // fields.
        goodsDelegate.onDataLoaded { updateState() }
    }

    /**
     * The delegate is stopped and cleared before the base class finishes clearing the ViewModel.
     */
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * These fixed values identify the page as the catalog root, outside checkout, basket, orders
     * and product pages.
     */
    override val isFromCheckout: Boolean get() = false
    override val isFromBasket: Boolean get() = false
    override val isFromOrdersPage: Boolean get() = false
    override val isProductPage: Boolean get() = false
    override val delegateUuid: String get() = uuid
    override val analyticsPage: AnalyticsPage get() = AnalyticsPage.CATALOG_ROOT
    override val listingName: String get() = ""
    override val viewType: Analytics.ProductViewFrom? get() = null
    override val viewFrom: Analytics.GoodsViewFrom get() = super.viewFrom
    override fun getGoodsPosition(productId: String): Int = super.getGoodsPosition(productId)
    override val breadCrumbs: List<Category>? get() = null
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false

    override fun onAddedFavorite(productId: String) = super.onAddedFavorite(productId)

    /**
     * Basket changes need no action on this screen; each failure callback below routes here with a
     * null id.
     */
    override fun onAnyBasketChange(productId: String?) {}

    override fun onBuy(productId: String) = super.onBuy(productId)

    override fun onBuyFailure() { onAnyBasketChange(null) }

    override fun onDelete(productId: String) = super.onDelete(productId)

    override fun onDeleteFailure() { onAnyBasketChange(null) }

    override fun onMinus(productId: String) = super.onMinus(productId)

    override fun onMinusFailure() { onAnyBasketChange(null) }

    override fun onPlus(productId: String) = super.onPlus(productId)

    override fun onPlusFailure() { onAnyBasketChange(null) }

    override fun onPostponed(productId: String) = super.onPostponed(productId)

    override fun onPostponedAll(isAll: Boolean) { onAnyBasketChange(null) }

    override fun onRemovedFavorite(productId: String) = super.onRemovedFavorite(productId)

    override fun onSizeSelected(productId: String) = super.onSizeSelected(productId)

    /**
     * No extra step after size selection on this screen.
     */
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * Scroll keepers come from the SimpleProvider held in scrollKeeperDelegate.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperDelegate.scrollKeeperFor(id)

}
