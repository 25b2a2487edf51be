/*
 * Drives a screen built from server-described blocks named by a page alias: it loads the block
 * list, turns each block into recycler items and publishes them on a list state flow, with a
 * separate flow for progress and error. Every reload goes through load(), which sets a progress
 * state, clears caches for FirstLoad and Retry, cancels any running job and runs loadPage on the
 * IO dispatcher. Goods, filters, subcategory and banner delegates get this instance in init and
 * call back through the overridden properties and hooks, while category and goods-list state lives
 * in goodsLoadDelegate behind forwarding properties. start() must run first so pageAlias and
 * isPreview are set before the first load.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.ErrorStateBuilder
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegateProvider
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegateProvider
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.pageconstructor.common.delegate.PageActionDelegate as NavigationDelegate
import ru.melvilor.dmbonus.pageconstructor.common.delegate.RetailRocketCategoryDelegate
import ru.melvilor.dmbonus.pageconstructor.delegate.PageConstructorBlocksDelegate as BlocksDelegate
import ru.melvilor.dmbonus.pageconstructor.delegate.GoodsLoadDelegate
import ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper as PageConstructorMapper
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBannersData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBlocksData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorProductsData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor

/**
 * Serves as the base goods-list view model for the filters, subcategory and banner delegates, as
 * the product callback target for the goods delegate, and as a source of scroll keepers.
 */
class PageConstructorViewModel(
    val subCatsDelegate: SubCatsDelegate,
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler,
    private val analytics: Analytics,
    val promoAnalytics: PromoAnalytics,
    private val feature: FeatureFlags,
    goodsDelegate: GoodsDelegateImpl,
    val blocksDelegate: BlocksDelegate,
    val goodsLoadDelegate: GoodsLoadDelegate,
    val filtersDelegate: FiltersDelegate,
    private val recommendationsDelegate: RetailRocketCategoryDelegate,
    private val navigationDelegate: NavigationDelegate,
    val mapper: PageConstructorMapper,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val loadGoodsListDeliveryFiltersInteractor: DeliveryFiltersLoader,
    private val resManager: ResourceManager,
    val bannersDelegate: BannersDelegate,
    val categoryInteractor: CategoryInteractor,
    private val uxFeedbackInteractor: UxFeedbackInteractor,
    val productSearchNav: ProductViewNavigator,
    val navShare: TextNavigator,
) :
    BaseViewModel(),
    FiltersDelegateProvider,
    SubCatsDelegateProvider,
    ScrollKeeper.Provider,
    ProductDelegateCallbacks {

    /**
     * Stores the implementation passed to the constructor but exposes it only through the
     * GoodsDelegate interface.
     */
    val goodsDelegate: GoodsDelegate = goodsDelegate

    /**
     * The model is assigned before filtersDelegate handles it, so any read of deliveryFiltersModel
     * during that handling sees the fresh value.
     */
    private suspend fun loadDeliveryFilters() {
        deliveryFiltersModel = loadGoodsListDeliveryFiltersInteractor.loadDeliveryFilters()
        filtersDelegate.handleDeliveryFilters()
    }

    /**
     * The filters listing uses a fixed name, and the general listing name stays empty.
     */
    override val listingNameForFilters = "PageConstructor"
    override val listingName = ""
    override val viewType: Analytics.ProductViewFrom? = null
    override val viewFrom: Analytics.GoodsViewFrom
        get() = Analytics.GoodsViewFrom.PAGE_CONSTRUCTOR()
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart = false
    override val breadCrumbs: List<Category>? = null

    /**
     * Returning null means size selection on this screen runs no extra hook.
     */
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * Each id gets its own scroll keeper from this provider, so separately scrolling views keep
     * separate positions.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Holds the items and paging state that the list renders, starting from a default
     * InfinityState until the first load succeeds.
     */
    private val _infinityStateFlow = MutableStateFlow(InfinityState())
    val goodsStateFlow = _infinityStateFlow.asStateFlow()
    /**
     * Stays null until the first load action sets a progress state; it then moves to Idle on
     * success or to an error state on failure.
     */
    private val _requestStateFlow = MutableStateFlow<RequestState?>(null)
    val progressStateFlow = _requestStateFlow.asStateFlow()

    val pendingIds = mutableSetOf<String>()
    val recyclerActionFlow = MutableSharedFlow<RecyclerAction>()
    /**
     * The feature flag is read on first access and then cached for the life of the view model.
     */
    val adsMarkingFlag = lazy { feature.isEnabled(FeatureFlag.AdsMarking) }
    /** Span count of the page's grid, set by the fragment. */
    var currentPage = 0
    /**
     * Mirrors curPage, which load sets after each successful load.
     */
    val lastPage get() = curPage
    /**
     * Both maps are keyed by a text block's key and passed by reference into each load's block
     * data, so a block's expanded state and height survive reloads.
     */
    private val textBlockExpandedState = mutableMapOf<String, Boolean>()
    private val textBlockHeightState = mutableMapOf<String, Int>()
    private var pagesCount = 1

    /**
     * Holds the only running load; starting a new load cancels the previous one.
     */
    private var loadJob: Job? = null
    private var started = false
    override var curPage = 0
    override var categoryPreffix: String? = null
    /**
     * load clears both caches whenever the action does not keep the cache.
     */
    private val cachedPages = mutableMapOf<Any, Category>()
    private val cachedFilters = mutableMapOf<Any, GoodsFilter?>()

    var isPreview = false
    var pageAlias: String = ""

    override var deliveryFiltersModel: DeliveryFiltersModel? = null
    override var goodsFilterInitial: GoodsFilter? = null
    override var expressDataModel: ExpressDataModel? = null

    override var categoriesExpanded: Boolean = false

    override var categoriesEmpty: Boolean = false

    override var isExpanderShown: Boolean = false

    override val listingStateLiveData = MutableLiveData<BaseGoodsListViewModel.FiltersState>()
    override val delegateUuid: String get() = uuid

    override var suggestionsSize = 0
    override var hasBanners = false

    /**
     * Pushes the filter's goods and filter-group sizes into goodsDelegate; a null filter resets
     * both to 0.
     */
    override var goodsFilter: GoodsFilter? = null
        set(value) {
            field = value
            goodsDelegate.goodsSize = value?.goodsSize ?: 0
            goodsDelegate.filterGroupSize = value?.filterGroupSize ?: 0
        }

    /**
     * Arguments are read again on every call, and a missing alias becomes an empty string.
     */
    override fun start(arguments: Bundle, route: Bundle?) {
        pageAlias = arguments.getString("ARG_PAGE_ALIAS").orEmpty()
        isPreview = arguments.getBoolean("ARG_IS_PREVIEW")
        // This analytics event fires on every start call for that alias, not only on the first
        // one.
        if (pageAlias == "gaechka_shop40") analytics.trackGaechkaShopPageOpened()
        // The started flag is never reset, so the first load runs only once per view model
        // instance, even if start is called again.
        if (!started) {
            started = true
            load(LoadAction.FirstLoad)
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * This property and the three after it store nothing here and forward reads and writes to
     * goodsLoadDelegate.
     */
    override var category: Category?
        get() = goodsLoadDelegate.category
        set(value) {
            goodsLoadDelegate.category = value
        }
    override var goodsList: GoodsList?
        get() = goodsLoadDelegate.goodsList
        set(value) {
            goodsLoadDelegate.goodsList = value
        }
    override var goodsListInitial: GoodsList?
        get() = goodsLoadDelegate.goodsListInitial
        set(value) {
            goodsLoadDelegate.goodsListInitial = value
        }
    override var productsCategory: List<Category>?
        get() = goodsLoadDelegate.productsCategory
        set(value) {
            goodsLoadDelegate.productsCategory = value
        }

    override var showDeliveryBlockInFiltersSecond = false
    override var showElevationOnFilters = false
    override val isFromCheckout: Boolean = false
    override val isFromBasket: Boolean = false
    override val isFromOrdersPage: Boolean = false
    override val isProductPage: Boolean = false

    /**
     * Reloads the current page as an Update, which load drops if another load is still active.
     */
    override fun updateFromSubCats() {
        load(LoadAction.Update(curPage))
    }

    /**
     * The fullReload flag is ignored; every filter change runs a Refresh from page 0.
     */
    override fun onReloadFromFilters(fullReload: Boolean) {
        load(LoadAction.Refresh)
    }

    override fun shouldAlwaysShowCategories() = true

    /**
     * This screen takes no action on basket changes or on any of the failure and postpone
     * callbacks below.
     */
    override fun onAnyBasketChange(productId: String?) {}

    override fun onBuyFailure() {}

    override fun onDeleteFailure() {}

    override fun onMinusFailure() {}

    override fun onPlusFailure() {}

    override fun onPostponedAll(isPostponed: Boolean) {}

    override fun onSizeSelected(productId: String) {}

    /**
     * Each action controls four things in load: whether a progress state is shown, whether caches
     * are cleared, which page number is recorded on success, and whether delivery filters are
     * loaded.
     */
    sealed interface LoadAction {
        /**
         * Page, Update and Refresh keep the cache; FirstLoad and Retry do not.
         */
        fun keepsCache(): Boolean =
            this is Page || this is Update || this is Refresh

        /**
         * Only Update returns true; load then skips it while a job is active, and loadPage skips
         * loading delivery filters.
         */
        val isUpdate: Boolean

        // Only explicit page loads and updates carry a page number
        fun pageToLoad(): Int = when (this) {
            is Page -> page
            is Update -> currentPage
            else -> 0
        }

        object FirstLoad : LoadAction {
            override val isUpdate = false
        }

        /**
         * Only Page and Update carry a page number; FirstLoad, Refresh and Retry all resolve to
         * page 0.
         */
        data class Page(val page: Int) : LoadAction {
            override val isUpdate = false
        }

        object Refresh : LoadAction {
            override val isUpdate = false
        }

        data class Update(val currentPage: Int) : LoadAction {
            override val isUpdate = true
        }

        object Retry : LoadAction {
            override val isUpdate = false
        }
    }

    /**
     * The withLoading argument is ignored; only the filter view state is refreshed.
     */
    override fun handleTopData(withLoading: Boolean) {
        filtersDelegate.handleFilterViewState()
    }

    /**
     * Returns the whole page as one state with isLastPage = true, so the list never asks for a
     * further page. Each block is mapped with its index and may give several items, which are
     * flattened; for example, blocks giving 2, 1 and 0 items produce 3 items in block order.
     */
    private suspend fun loadPage(needUseCache: Boolean, page: Int, isLoadMore: Boolean): InfinityState =
        coroutineScope {
            if (!isLoadMore) loadDeliveryFilters()
            // When loadBlocks returns null, the list is empty and the page has no items.
            val blocks = blocksDelegate.loadBlocks(pageAlias, isPreview).orEmpty()
            val blocksData = PageConstructorBlocksData(textBlockExpandedState, textBlockHeightState)
            // Recommendation shelves are mapped once for all blocks, using needUseCache, before
            // any block is mapped.
            val shelves = PageConstructorRecommendationsData(this@PageConstructorViewModel,
                recommendationsDelegate.mapShelves(goodsDelegate.productDelegate, needUseCache, blocks), recommendationsDelegate::createShelfItems)
            val items = blocks.flatMapIndexed { index, block ->
                mapper.mapBlock(index, block, blocksData, PageConstructorBannersData(this@PageConstructorViewModel), shelves,
                    PageConstructorProductsData(goodsDelegate.productDelegate, this@PageConstructorViewModel), ::onAction)
            }
            // Only RecyclerItem entries from the mapper output are kept.
            InfinityState(items = items.filterIsInstance<RecyclerItem>(), page = page, isLastPage = true)
        }

    fun load(action: LoadAction) {
        // An update is skipped while another load is still running
        if (action.isUpdate && loadJob?.isActive == true) return
        // FirstLoad shows progress but does not change the current list state.
        val isFirstLoad = action is LoadAction.FirstLoad
        if (isFirstLoad) {
            // The progress state copies the current page and item count. For example, a state on
            // page 2 with 40 items gives Progress(page = 2, total = 40, delayedDisplayMs = 0).
            val progressState = _infinityStateFlow.value.run {
                RequestState.Progress(
                    page = this?.page ?: 0,
                    total = this?.items?.count() ?: 0,
                    delayedDisplayMs = 0L
                )
            }
            _requestStateFlow.value = progressState

        } else if (action is LoadAction.Page) {
            // A Page action first switches the list to its page-loading state, so the page and
            // total in the progress state come from that new state.
            _infinityStateFlow.value = _infinityStateFlow.value.toPageLoading()
            val progressState = _infinityStateFlow.value.run {
                RequestState.Progress(
                    page = this?.page ?: 0,
                    total = this?.items?.count() ?: 0,
                    delayedDisplayMs = 0L
                )
            }
            _requestStateFlow.value = progressState

        } else if (action is LoadAction.Refresh || action is LoadAction.Retry) {
            // Refresh and Retry show progress without changing the list, and Update sets no
            // progress state at all.
            val progressState = _infinityStateFlow.value.run {
                RequestState.Progress(
                    page = this?.page ?: 0,
                    total = this?.items?.count() ?: 0,
                    delayedDisplayMs = 0L
                )
            }
            _requestStateFlow.value = progressState
        }

        // Only FirstLoad and Retry return false from keepsCache, so only they clear the cached
        // pages and filters. They also tell loadPage not to use the blocks cache.
        if (!action.keepsCache()) {
            cachedPages.clear()
            cachedFilters.clear()
        }

        // The old job is cancelled before the new one is stored, so a slower earlier load cannot
        // overwrite a newer result.
        loadJob?.cancel()
        // The job runs in viewModelScope, so clearing the view model cancels it, and results are
        // applied back on that scope's dispatcher.
        loadJob = viewModelScope.launch {
            val result = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        loadPage(
                            needUseCache = action.keepsCache(),
                            page = action.pageToLoad(),
                            isLoadMore = action.isUpdate
                        )
                    }
                )
            } catch (e: Throwable) {
                // Every Throwable caught here, including cancellation, is passed to the exception
                // handler before being wrapped as a failure.
                exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            result.onSuccess { loaded ->
                curPage = action.pageToLoad()
                _infinityStateFlow.value = loaded
                _requestStateFlow.value = RequestState.Idle
                // After the new items are published, the filter view state is refreshed through
                // handleTopData.
                handleTopData()

            }.onFailure {
                // A cancelled load shows no error, because it was replaced by a newer load.
                if (it !is CancellationException) {
                    // The error is marked on the page that was requested, and the error state is
                    // built from this updated list state.
                    _infinityStateFlow.value = _infinityStateFlow.value.toPageError(action.pageToLoad())
                    // The error screen's retry runs FirstLoad, not Retry. That action clears the
                    // caches and reloads from page 0.
                    val builder = {
                        load(LoadAction.FirstLoad)
                    }
                    val errorState = ErrorStateBuilder.build(
                        resManager,
                        builder,
                        _infinityStateFlow.value
                    )
                    _requestStateFlow.value = errorState
                }
            }
        }
    }

    /** A block's action: a text block's show-more keeps its state here; links and the rest go to navigationDelegate. */
    fun onAction(action: PageConstructorActionPayload?) {
        // Only the expanded flag is stored here; the heights map is passed to block data but never
        // written in this class.
        if (action is PageConstructorActionPayload.Text) textBlockExpandedState[action.key] = action.isExpand
        // A null action is ignored; every other action, including Text, goes to navigationDelegate
        // along with an UpdateScreenFunctionReference for this view model.
        action?.let { navigationDelegate.handleAction(it, UpdateScreenFunctionReference(this), false) }
    }

    fun navBack() {
        // Pops the current screen from the navigator's back stack.
        nav.pop()
    }

    /**
     * The UX feedback campaign is stopped each time the screen stops, after the base onStop.
     */
    override fun onStop() {
        super.onStop()
        uxFeedbackInteractor.stopCampaign()
    }

    override fun onCleared() {
        // The goods delegate is cleared before the base onCleared runs.
        goodsDelegate.clear()
        super.onCleared()
    }

    init {
        // Runs after all property initializers, so the delegates get a fully built view model when
        // they are registered.
        goodsDelegate.register(this)
        // Tags filter handling as coming from the page constructor, then points the filters,
        // subcategory and banner delegates back at this view model.
        filtersDelegate.startPoint = StartPoint.PAGE_CONSTRUCTOR
        filtersDelegate.baseGoodsListViewModel = this
        subCatsDelegate.baseGoodsListViewModel = this
        bannersDelegate.baseGoodsListViewModel = this
    }
}
