/*
 * Drives the search results screen on top of BaseGoodsListViewModel. start restores the
 * GoodsFilter from the saved or argument bundle. loadInitialData then fetches either search
 * suggestions or delivery filters before calling loadRange(0). loadRange cancels the previous
 * goodsJob, requests a page and hands it to applySearchResult. applySearchResult may switch to the
 * other shop type when only that one has results, sends a one-time results-viewed event and calls
 * goodsToRecycler to build the list items. Every finished load updates loadStatus and sends one
 * monitoring message through reportLoadError, with an error only on failure.
 */
package ru.melvilor.dmbonus.goodslist.search

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.toProgress
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.goods.KeyValueStorage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.domain.search.SearchInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor

/**
 * Search results listing. It loads pages of goods for goodsFilter, adds suggestion links,
 * switches shop when only the other shop has results, and reports every load to monitoring.
 */
class SearchGoodsListViewModel(
    searchInteractor: SearchInteractor,
    searchAnalytics: SearchReporter,
    loadDeliveryFiltersInteractor: DeliveryFiltersLoader,
    productNotificationDelegate: ProductNotificationDelegate,
    apm: MonitoringApi,
    headersStore: KeyValueStorage,
    suggestionDelegate: SuggestionDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    customizationCatsDelegate: CustomizationCatsDelegate,
    goodsDelegate: GoodsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
    dmPreferences: AppPreferences,
    storesRepository: ShopsRepository,
    authStateInteractor: AuthStateInteractor,
    nav: Navigator,
    deepLink: DeepLinkHandler,
    analytics: Analytics,
    productAnalytics: ProductAnalytics,
    exchanger: Exchanger,
    feature: FeatureFlags,
    generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    goodsPatcher: GoodsPatcher,
    goodsListAddGoodsMapper: GoodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper: GoodsListAddRecommendationsMapper,
    goodsListFillGapesMapper: GoodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper: GoodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor: GoodsListLoader,
    productCategoryInteractor: ProductCategoryInteractor,
    brandInteractor: BrandInteractor,
    categoryInteractor: CategoryInteractor,
    viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    analyticsInteractor: AnalyticsInteractor,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    personalPromocodesDelegate: PersonalPromocodesDelegate,
    resManager: ResourceManager,
    uxFeedbackInteractor: UxFeedbackInteractor,
    buildConfigProvider: BuildConfigProvider,
    checkProductCodeInteractor: CheckProductCodeInteractor,
) : BaseGoodsListViewModel(
    suggestionDelegate,
    filtersDelegate,
    bannerDelegate,
    subCatsDelegate,
    customizationCatsDelegate,
    goodsDelegate,
    shopsFilterDelegate,
    promoConditionsDelegate,
    expressDelegate,
    expressInteractor,
    recommendationsInteractor,
    recommendationsMapper,
    dmPreferences,
    storesRepository,
    authStateInteractor,
    nav,
    deepLink,
    analytics,
    productAnalytics,
    exchanger,
    feature,
    generalExceptionHandlerDelegate,
    goodsPatcher,
    goodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper,
    goodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor,
    productCategoryInteractor,
    brandInteractor,
    categoryInteractor,
    viewProductInListingAnalyticsDelegate,
    analyticsInteractor,
    triggerBottomSheetDelegate,
    productDelegateParamsMapper,
    personalPromocodesDelegate,
    resManager,
    uxFeedbackInteractor,
    buildConfigProvider,
    checkProductCodeInteractor,
) {

    internal val searchInteractor = searchInteractor
    internal val searchAnalytics = searchAnalytics
    internal val loadDeliveryFiltersInteractor = loadDeliveryFiltersInteractor
    internal val productNotificationDelegate = productNotificationDelegate
    private val resManager = resManager
    // Used only by reportLoadError, which sends one message per finished load.
    private val apm = apm
    // Read only for the request key that reportLoadError attaches to its monitoring message.
    private val headersStore = headersStore

    // Read from the feature flags on first access and cached after that, unlike
    // isAutoFilterEnabled, which is read during construction.
    internal val specialRecommendationFlag by lazy { feature.isEnabled(FeatureFlag.SearchSpecialRecommendationBlockFeature) }

    // Filled only on the start that restores the filter. buildResultItems reads it only while
    // needsInitialLoad is true.
    internal var suggestionsModel: SearchSuggestionsNewModel? = null
    // Set on every start. It stays true after the first start, so each results page built until
    // the next start applies the suggestions again.
    private var needsInitialLoad = false

    // Taken from the filter only when it is first restored. Later changes to goodsFilter do not
    // update it, and its value goes into the monitoring parameters.
    private var categoryId: String? = null

    // Limits the results-viewed analytics event to the first applied result. It stays true when
    // applySearchResult returns early to switch shops.
    private var isFirstLoad = true

    // The page offset of the latest load started by loadRange.
    private var loadingOffset = INITIAL_OFFSET

    // Stays null when the arguments have no initiator. Its value goes into the results-viewed
    // event.
    internal var searchInitiator: Analytics.GoodsListAnalyticsEvent? = null

    internal val isAutoFilterEnabled = feature.isEnabled(FeatureFlag.IsAutoFilterEnable)

    /** What the screen's load measurement reports. */
    var loadStatus: LoadStatus = LoadStatus.NONE
        // Moves through NONE at start, LOADING on an initial or first-page load, READY on a result
        // and CANCEL on a failure that is not a cancellation.
        private set

    // Set by setPromoVisible. It is true after a first-page result, and updateHeaderState then
    // passes the result length as gapSize.
    private var isPromoVisible = false

    init {
        // Starts the listing in the filters state before any load runs.
        listingStateLiveData.setValue(BaseGoodsListViewModel.FiltersState.FILTERS)
        // The list's paging state, which the page loads and toIdle update.
        goodsRecyclerViewState.value = InfinityState()
    }

    override fun getAnalyticsPage() = AnalyticsPage.SEARCH_RESULT

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The base start runs first, so the delegates it prepares are ready before this start sets
        // the start point and restores the filter.
        super.start(arguments, savedInstanceState)

        filtersDelegate.startPoint = StartPoint.FILTER_SEARCH_GOODS_LIST

        // Reset for every start. loadInitialData moves it to LOADING right away.
        loadStatus = LoadStatus.NONE

        // The filter is restored only on the first start. Later starts keep the current filter.
        // Saved state wins over arguments. With no filter in either bundle, goodsFilter stays null
        // and loadRange returns early.
        val isInitialLoad = goodsFilter == null
        if (isInitialLoad) {
            // The saved bundle is used only when it holds a filter. A saved bundle without the key
            // yields null from let, and ?: then falls through to the arguments.
            val state = savedInstanceState?.let {
                BundleCompat.getParcelable(it, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
            } ?: BundleCompat.getParcelable(arguments, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
            goodsFilter = state
            categoryId = goodsFilter?.categoryId
        }

        // Read again on every start, and false when the arguments lack the key.
        fromBannerOrDeepLink = arguments.getBoolean("FROM_BANNER_OR_DEEPLINK", false)

        // valueOf throws IllegalArgumentException for a name that is not an
        // Analytics.GoodsListAnalyticsEvent constant.
        searchInitiator = arguments.getString("SEARCH_INITIATOR", null)?.let(Analytics.GoodsListAnalyticsEvent::valueOf)

        // isCategorySearch returns false, so this equals isInitialLoad.
        needsInitialLoad = isInitialLoad && !isCategorySearch()

        loadInitialData()
    }

    // Category search needs a search-in-category flag, which this version's flags do not have,
    // plus both a non-empty query and a non-empty category id.
    internal fun isCategorySearch(): Boolean = false

    // On the first start, suggestions are loaded and delivery filters are not requested. On later
    // starts, delivery filters are loaded only if none are held yet. Both paths end in
    // loadRange(0).
    private fun loadInitialData() {
        loadStatus = LoadStatus.LOADING
        // The screen binds the request state as it starts, before the launches below load anything.
        requestState.toProgress(goodsRecyclerViewState.value)

        if (needsInitialLoad) {
            viewModelScope.launch {
                // Called with an empty string when the filter has no search text.
                suggestionsModel = searchInteractor.loadSuggestions(getProductName())
                loadRange(0)
            }
            return
        }

        // The flag is read before launching, so it reflects the state at the time of the call.
        val wereDeliveryFiltersRequested = deliveryFiltersModel != null
        viewModelScope.launch {
            if (!wereDeliveryFiltersRequested) {
                deliveryFiltersModel = loadDeliveryFiltersInteractor.loadDeliveryFilters()
            }
            loadRange(0)
        }
    }

    override fun loadRange(offset: Int) {
        // Page size times offset, so a page size of 20 with offset 3 gives 60, and offset 0 gives
        // 0. The value is passed as is to provideGoodsListRequest.
        val limit = (getPageSize() * offset).toLong()
        // Returns before any paging or request state changes when no filter was restored.
        val filter = goodsFilter ?: return

        if (offset == 0) {
            loadStatus = LoadStatus.LOADING
        }

        goodsRecyclerViewState.toPageLoading(offset)
        // Only the first call in a progress phase switches requestState to progress. While
        // progress is already shown, the current goodsList is rebuilt without scrolling.
        if (requestState.value !is RequestState.Progress) {
            requestState.toProgress(goodsRecyclerViewState.value)
        } else {
            goodsToRecycler(false)
        }

        // The superseded job ends with a CancellationException, which handleLoadError ignores, so
        // only the latest load shows results or errors.
        goodsJob?.cancel()
        // Set before the launch because loadFilteredResults reads it inside the coroutine.
        loadingOffset = offset
        goodsJob = viewModelScope.launch {
            try {
                loadFilteredResults(filter)
                val response = Response(provideGoodsListRequest(limit, filter))
                applySearchResult(offset, response, filter)
            } catch (e: Throwable) {
                // The retry callback reloads the same offset that failed.
                handleLoadError(e, offset) { loadRange(offset) }
            }
        }
    }

    // needLoadFilters is ignored. Only the header is rebuilt from the current goodsList and
    // filter.
    override fun handleTopData(needLoadFilters: Boolean) {
        updateHeaderState()
    }

    // Nothing is built when goodsList or its items are null. An empty items list shows the empty
    // state, and any other list shows results. scrollToTop is true only for first-page results
    // from applySearchResult.
    override fun goodsToRecycler(scrollToTop: Boolean) {
        val isManualScroll = scrollToTop
        viewModelScope.launch {
            goodsList?.let {
                it.items?.let { items ->
                    if (items.isEmpty()) {
                        buildEmptyStateItems()
                    } else {
                        buildResultItems(items)
                    }
                }
            }
        }
        if (isManualScroll) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(true)
        }
    }

    // Suggestions, subcategories and the shop filter are cleared for an empty result.
    private suspend fun buildEmptyStateItems() {
        // The list holds only the empty-state item.
        val items = ArrayList<RecyclerItem>()
        val emptyState = RequestState.Empty(
            image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search,
        )
        items.add(emptyState)

        suggestionDelegate.clearSuggestionViewState()
        subCatsDelegate.clearCategories()

        // requestState is set to the empty state, and updateHeaderState later reads
        // requestState.value as the header status.
        requestState.value = emptyState
        updateEmptyState()
        shopsFilterDelegate.resetFilterShopTypeViewState()
        // Passes true as the end flag with page 0, so this single empty item ends the list.
        goodsRecyclerViewState.toIdle(items, true, 0)
    }

    private suspend fun buildResultItems(newData: List<Goods>) {
        // Read before any items are built.
        val isEndReached = isEnd()
        val items = ArrayList<RecyclerItem>()

        if (needsInitialLoad) {
            val model = suggestionsModel
            if (model != null) {
                suggestionDelegate.handleSuggestionsViewStateNew(goodsFilter?.search, model)
            }
        }

        // Subcategories and filters come before the goods.
        subCatsDelegate.addCategoriesState(items)
        filtersDelegate.addGoodsFilterState(items, true)

        val listingCustomization = goodsList?.meta?.listingCustomization
        addGoods(
            items = items,
            goodsList = newData,
            listingCustomization = listingCustomization,
            usedFor = BaseGoodsListViewModel.ListingType.SEARCH,
            requiredAddress = getRequiredAddressForGoods(goodsFilter?.isProductsFromAllSelected != true),
            analyticsPage = AnalyticsPage.SEARCH,
            analyticsCategoryId = null
        )

        // Gaps are filled after every insertion.
        fillGapes(items)
        // curPage was set by applySearchResult before this coroutine was launched.
        goodsRecyclerViewState.toIdle(items, isEndReached, curPage)
        requestState.setIdle()
        updateHeaderState()
    }

    // applySearchResult calls this with offset == 0, so the promo is visible after a first page
    // and hidden after later pages. The header is rebuilt because its gapSize depends on
    // isPromoVisible.
    fun setPromoVisible(visible: Boolean) {
        isPromoVisible = visible
        shopsFilterDelegate.handleFilterShopTypeViewState(isCategorySearch())

        updateHeaderState()

        if (visible) {
            filtersDelegate.handleFilterViewState(searchScreen = true)
        }
    }

    // Runs only for the load that started at the first page. It records filter.search through
    // searchHistoryRepository.addProductId on the IO dispatcher and skips a null search.
    internal suspend fun loadFilteredResults(filter: GoodsFilter) {
        if (loadingOffset == INITIAL_OFFSET) {
            withContext(Dispatchers.IO) {
                filter.search?.let { searchInteractor.searchHistoryRepository.addProductId(it) }
            }
        }
    }

    // Steps run in order. loadStatus becomes READY and curPage is set, the response is applied,
    // and a success message is sent. Then the method may switch shops, send analytics and rebuild
    // the list.
    internal fun applySearchResult(offset: Int, response: BaseGoodsListViewModel.Response, filter: GoodsFilter) {
        val shopsFilterDelegate = shopsFilterDelegate
        loadStatus = LoadStatus.READY
        curPage = offset
        handleGoodsListResponse(response)
        reportLoadError(null)

        // Nothing found in the current shop but the other one has results: switch to it
        if (offset == 0 && !filter.search.isNullOrEmpty()) {
            // orZero treats a missing length as 0.
            val length = goodsList?.meta?.length.orZero()
            val otherShopCount = shopsFilterDelegate.getGoodsCountFoundInAnotherShopType()
            if (length == 0 && otherShopCount != 0) {
                // The when has no else branch, so these two branches cover every ShopType.
                val newType = when (filter.shopType) {
                    ShopType.DETSKY_MIR -> ShopType.ZOOZAVR
                    ShopType.ZOOZAVR -> ShopType.DETSKY_MIR
                }
                // Example: DETSKY_MIR with length 0 and 5 goods in the other shop calls
                // filterByShopType(ZOOZAVR) and returns. The analytics event, promo and list
                // updates are skipped for this empty result.
                shopsFilterDelegate.filterByShopType(newType)
                return
            }
        }

        if (isFirstLoad) {
            isFirstLoad = false
            val items = goodsList?.items
            // The filter's search text takes precedence over the search echoed in the response
            // meta.
            val title = goodsFilter?.search ?: goodsList?.meta?.search
            val length = goodsList?.meta?.length
            // The event is sent only when both items and a title exist. isFirstLoad was already
            // cleared, so a skipped event is not retried.
            if (items != null && title != null) {
                searchAnalytics.onSearchResultsViewed(
                    ViewSearchResultsTrackable(title, searchInitiator?.value, null, length)
                )
            }
        }

        setPromoVisible(offset == 0)
        goodsToRecycler(offset == 0)
    }

    // An empty string stands in for a missing search.
    fun getProductName() = goodsFilter?.search ?: ""

    fun updateHeaderState() {
        val size = goodsList?.items?.size.orZero()
        // The header is not rebuilt without a filter, search text or shop type.
        val filter = goodsFilter ?: return
        val search = filter.search ?: return
        // isCategorySearch returns false, so title is the search text, realSearch is null, the
        // search-everywhere action is null and gapSize depends only on isPromoVisible.
        val title = if (isCategorySearch()) goodsFilter?.categoryName ?: "" else search
        val realSearch = if (isCategorySearch()) search else null
        val showCategories = !productsCategory.isNullOrEmpty() && !isCategorySearch()
        val shopType = goodsFilter?.shopType ?: return
        // For a category search, this action drops the category from the filter and reloads from
        // the first page.
        val onSearchEverywhere: (() -> Unit)? = if (isCategorySearch()) ({
            goodsFilter = goodsFilter?.copy(search = search, categoryId = null, categoryName = null)
            loadRange(0)
        }) else null
        val gapSize = if (isCategorySearch() || isPromoVisible) goodsList?.meta?.length else null
        // Defaults to Idle while requestState holds no value.
        val status = requestState.value ?: RequestState.Idle
        // The search engine experiment of another version is not in this one: the Detectum
        // search flag stands for it, and the main search style stays the default.
        val isDetectum = feature.isEnabled(FeatureFlag.DetectumSearch)
        val mainSearchStyle = null
        categoryViewState.value = CategoryTop.fromSearch(
            size,
            false,
            title,
            true,
            showCategories,
            shopType,
            resManager,
            status,
            gapSize,
            onSearchEverywhere,
            realSearch,
            isDetectum,
            mainSearchStyle
        )
    }

    fun handleLoadError(e: Throwable, offset: Int, reload: () -> Unit) {
        // Cancellations come from loadRange replacing goodsJob. Ignoring them keeps superseded
        // loads from showing errors or sending error messages.
        if (e is CancellationException) return

        loadStatus = LoadStatus.CANCEL

        reportLoadError(e)

        // A failed first page passes an empty list, and later pages pass null.
        goodsRecyclerViewState.toPageError(offset, if (offset == 0) listOf() else null)
        // The reload callback from the caller becomes the retry action of the error state.
        requestState.showState(resManager, reload, goodsRecyclerViewState.value)
    }

    fun reportLoadError(throwable: Throwable?) {
        val requestKey = headersStore.readString("SEARCH_GOODS_LIST_REQUEST_KEY")
        // listOfNotNull drops every absent value. With no request key and no category id, only
        // length and goods_size appear, and each only if it is present.
        val parameters = listOfNotNull(
            requestKey?.let { "request_key" to it },
            categoryId?.let { "category_id" to it },
            goodsList?.meta?.length?.let { "length" to it },
            goodsFilter?.goodsSize?.let { "goods_size" to it },
        )

        // Both variants use the same tag and CRITICAL importance. The error variant also carries
        // the throwable.
        val loggerData = if (throwable != null) {
            LogMessage.ErrorMessage(
                "product_list_search",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = parameters,
                error = throwable,
            )
        } else {
            LogMessage.NormalMessage(
                "product_list_search",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = parameters,
            )
        }

        apm.sendMessage(loggerData)
    }

    companion object {
        /**
         * Offset of the first page. loadFilteredResults compares loadingOffset with it to record
         * search history only once per search.
         */
        private const val INITIAL_OFFSET = 0
    }
}
