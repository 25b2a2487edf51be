package ru.melvilor.dmbonus.goodslist.search

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.delegate.AnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.toProgress
import ru.melvilor.dmbonus.breadcrumbs.api.data.BreadcrumbsMapper
import ru.melvilor.dmbonus.breadcrumbs.impl.domain.usecase.BreadcrumbsUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogFastFiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogImpressionTracker
import ru.melvilor.dmbonus.catalog.presentation.delegates.CategoryBlockBuilder
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsLiveData
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopTypeDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionsState
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.goodlist.analytics.RecommendationAnalyticsSender
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.DeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardConsumer
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsPaddingMapper
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.delegates.experiments.CategorySortViewModel
import ru.melvilor.dmbonus.delegates.experiments.SearchEngineType
import ru.melvilor.dmbonus.delegates.favorite.FavoritePromoCodesDelegate
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.brands.BrandsHolder
import ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.domain.goods.KeyValueStorage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore2
import ru.melvilor.dmbonus.domain.search.SearchInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSessionFactory
import ru.melvilor.dmbonus.goodslist.search.delegate.ShelfDelegate
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewTypeModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.checkSearchResult
import ru.melvilor.dmbonus.utils.defaultItemPadding
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.isMelvilor
import ru.melvilor.dmbonus.utils.isMelvilorKz
import ru.melvilor.dmbonus.utils.isZoozavr
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Search results listing. It loads pages of goods for goodsFilter, adds suggestion links and
 * recommendation shelves, switches shop when only the other shop has results, and reports every
 * load to monitoring.
 */
class SearchGoodsListViewModel(
    searchInteractor: SearchInteractor,
    searchAnalytics: SearchReporter,
    searchAnalyticsAF: SearchQueryReporter,
    nav: AppNavigator,
    navShare: TextNavigator,
    navProduct: ProductNavigator,
    navProductSearch: ProductViewNavigator,
    navGoodsList: GoodsListController,
    authObserveStateUseCase: AuthorizedFlowUseCase,
    loadDeliveryFiltersInteractor: DeliveryFiltersLoader,
    deliveryFiltersInteractor: DeliveryFiltersInteractor,
    basketListInteractor: BasketListFacade,
    productNotificationDelegate: ProductNotificationDelegate,
    generalExceptionHandlerDelegate: ErrorReporter,
    dmPreferences: AppPreferences,
    storesRepository: ShopsRepository,
    goodsDelegate: ProductDelegate,
    suggestionDelegate: SuggestionsState,
    filtersDelegate: CatalogFastFiltersDelegate,
    bannerDelegate: BannerDelegate,
    subCatsDelegate: CategoryBlockBuilder,
    shopsFilterDelegate: ShopTypeDelegate,
    promoConditionsDelegate: PromoConditionsLiveData,
    deepLink: GoodsDeeplinks,
    shelfDelegate: ShelfDelegate,
    customizationCatsDelegate: CustomizationLoader,
    feature: FeatureFlagManager,
    goodsPatcher: GoodsPatcher,
    goodsListAddGoodsMapper: GoodsListItemsMapper,
    goodsListAddRecommendationsMapper: GoodsListItemIsCardConsumer,
    goodsListFillGapesMapper: GoodsPaddingMapper,
    goodsListFillDeliveryFlagsMapper: DeliveryFlagsMapper,
    loadGoodsListInteractor: GoodsListLoader,
    productCategoryInteractor: ProductCategoryInteractor,
    categoryInteractor: CategoryInteractor,
    resManager: ResourceProvider,
    viewProductInListingAnalyticsDelegate: AnalyticsDelegate,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    brandInteractor: BrandsHolder,
    productDelegateParamsMapper: ProductDelegateMapper,
    personalPromocodesDelegate: FavoritePromoCodesDelegate,
    buildConfigProvider: BuildConfigProvider,
    apm: MonitoringApi,
    checkProductCodeInteractor: ProductReporter,
    userExperimentDelegate: CategorySortViewModel,
    boostingAnalyticsDelegate: CatalogImpressionTracker,
    userFeedbackDelegate: UserFeedbackPollDelegate,
    anchorGoodsRRAnalytics: RecommendationAnalyticsSender,
    getBreadcrumbsUseCase: BreadcrumbsUseCase,
    categoryToBreadcrumbsMapper: BreadcrumbsMapper,
    triggerDisplayLogicDelegate: TriggerController,
    headersStore: KeyValueStorage,
    catalogAnalytics: CatalogTracker,
    getProductFilterSessionUseCase: ProductFilterSessionFactory,
    requiredAddressManager: RequiredAddressStore2,
    savedStateHandle: SavedStateHandle
) : BaseGoodsListViewModel(
    suggestionDelegate,
    filtersDelegate,
    bannerDelegate,
    subCatsDelegate,
    customizationCatsDelegate,
    goodsDelegate,
    shopsFilterDelegate,
    promoConditionsDelegate,
    dmPreferences,
    storesRepository,
    authObserveStateUseCase,
    nav,
    navShare,
    navGoodsList,
    navProductSearch,
    navProduct,
    deepLink,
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
    triggerBottomSheetDelegate,
    triggerDisplayLogicDelegate,
    productDelegateParamsMapper,
    personalPromocodesDelegate,
    resManager,
    buildConfigProvider,
    checkProductCodeInteractor,
    userExperimentDelegate,
    boostingAnalyticsDelegate,
    userFeedbackDelegate,
    anchorGoodsRRAnalytics,
    getBreadcrumbsUseCase,
    categoryToBreadcrumbsMapper,
    savedStateHandle,
    getProductFilterSessionUseCase
) {

    internal val searchInteractor = searchInteractor
    internal val searchAnalytics = searchAnalytics
    internal val searchAnalyticsAF = searchAnalyticsAF
    internal val loadDeliveryFiltersInteractor = loadDeliveryFiltersInteractor
    internal val deliveryFiltersInteractor = deliveryFiltersInteractor
    internal val basketListInteractor = basketListInteractor
    internal val productNotificationDelegate = productNotificationDelegate
    internal val shelfDelegate = shelfDelegate
    private val resManager = resManager
    private val apm = apm
    private val userExperimentDelegate = userExperimentDelegate
    private val userFeedbackDelegate = userFeedbackDelegate
    private val headersStore = headersStore
    internal val catalogAnalytics = catalogAnalytics
    internal val requiredAddressManager = requiredAddressManager

    internal val specialRecommendationFlag by feature.lazyBooleanFlag(FeatureFlag.SearchSpecialRecommendationBlockFeature)
    internal val shelfYouMayLikeFlag by feature.lazyBooleanFlag(FeatureFlag.SearchShelfYouMayLikeFeature)

    internal var firstShelf: RecommendShelfState? = null
    internal var secondShelf: RecommendShelfState? = null
    internal var preListShelf: RecommendShelfState? = null
    internal var postListShelf: RecommendShelfState? = null
    internal var emptyStateShelf: RecommendShelfState? = null

    internal var suggestionsModel: SearchSuggestionsNewModel? = null
    private var needsInitialLoad = false

    private var categoryId: String? = null

    private var isFirstLoad = true

    internal var searchInitiator: Analytics.GoodsListAnalyticsEvent? = null

    var initialSearchKey: String? = null
        private set

    internal val isAutoFilterEnabled = feature.isEnabled(FeatureFlag.IsAutoFilterEnable)

    private var loadStatus: LoadStatus = LoadStatus.NONE

    init {
        // Search results always start with the filters listing state, before start runs.
        listingStateLiveData.setValue(BaseGoodsListViewModel.FiltersState.FILTERS)
        initDelegates(userExperimentDelegate)
        viewModelScope.launch {
            searchAnalyticsAF.afBind()
        }
    }

    override fun getAnalyticsPage() = AnalyticsPage.SEARCH_RESULT

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // Reset on every start so filter screens opened from here report the search listing.
        filtersDelegate.startPoint = StartPoint.FILTER_SEARCH_GOODS_LIST

        // Reset so a restart does not keep the previous status until loadInitialData sets LOADING.
        loadStatus = LoadStatus.NONE

        // The filter is restored only on the first start. Later starts keep the current filter.
        // Saved state wins over arguments. The stored address is replaced by the current required
        // address. With no filter in either bundle, goodsFilter stays null and loadRange returns
        // early.
        if (goodsFilter == null) {
            val state = savedInstanceState?.let {
                BundleCompat.getParcelable(it, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
            } ?: BundleCompat.getParcelable(arguments, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
            setFilter(state?.copy(requiredAddress = requiredAddressManager.getState().address))
            categoryId = goodsFilter?.categoryId

            initialSearchKey = buildSearchKey()
        }

        fromBannerOrDeeplink = arguments.getBoolean("FROM_BANNER_OR_DEEPLINK", false)

        // valueOf throws IllegalArgumentException for a name that is not an
        // Analytics.GoodsListAnalyticsEvent constant.
        searchInitiator = arguments.getString("SEARCH_INITIATOR", null)?.let(Analytics.GoodsListAnalyticsEvent::valueOf)

        // Suggestion links are built only on the initial load and never in category search.
        needsInitialLoad = isInitialLoad.value && !isCategorySearch()

        userExperimentDelegate.updateExperiments()

        // Shelves are wired to this view model on every start, before the first load, so mapped
        // shelves use its product delegate and scroll state.
        shelfDelegate.productDelegate = goodsDelegate
        shelfDelegate.scrollKeeper = this@SearchGoodsListViewModel

        loadInitialData()
    }

    // Category search needs one of the two flags plus both a non-empty query and a non-empty
    // category id.
    internal fun isCategorySearch(): Boolean {
        return (isSearchInCategoryEnabled.value || isSearchInCategoryNewEnabled.value) &&
            !goodsFilter?.search.isNullOrEmpty() && !goodsFilter?.categoryId.isNullOrEmpty()
    }

    private fun loadInitialData() {
        loadStatus = LoadStatus.LOADING

        // On the initial load, suggestions are fetched before the first page so buildResultItems
        // can show URL links. Otherwise delivery filters are loaded once, only if they were never
        // requested, before the first page.
        if (needsInitialLoad) {
            viewModelScope.launch {
                suggestionsModel = searchInteractor.getSuggestions(getProductName())
                loadRange(0)
            }
            return
        }

        // The flag is read before launching, so it reflects the repository at the time of the
        // call.
        val wereDeliveryFiltersRequested =
            loadDeliveryFiltersInteractor.deliveryFiltersRepository.wereDeliveryFiltersRequested()
        viewModelScope.launch {
            if (!wereDeliveryFiltersRequested) {
                loadDeliveryFiltersInteractor.load()
            }
            loadRange(0)
        }
    }

    override fun loadRange(offset: Int) {
        // The limit grows with the page offset: offset 0 gives 0, offset 1 gives 20 and offset 3
        // gives 60.
        val limit = (20 * offset).toLong()
        val filter = goodsFilter ?: return

        if (offset == 0) {
            loadStatus = LoadStatus.LOADING
        }

        goodsRecyclerViewState.toPageLoading(offset)
        // If a progress state is already shown, the items are rebuilt from the current goodsList
        // instead of starting another progress state.
        if (progressDelegate.state.value !is RequestState.Progress) {
            requestState.toProgress(goodsRecyclerViewState.value)
        } else {
            setRefreshing(false)
        }

        // Only the latest load may apply its result. Cancelling the previous job makes it end with
        // CancellationException, which handleLoadError ignores.
        goodsJob?.cancel()
        goodsJob = viewModelScope.launch {
            try {
                loadFilteredResults(filter)
                val response = loadGoods(filter, offset, limit)
                applySearchResult(offset, response, filter)
            } catch (e: Throwable) {
                handleLoadError(e, offset) { loadRange(offset) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Drops shelf loading tied to this view model when it is cleared.
        shelfDelegate.shelfLoader.clear()
    }

    // Rebuilds the list from the current goodsList. When items is null, nothing is rebuilt.
    override fun setRefreshing(isManualScroll: Boolean) {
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

    // Suggestions, subcategories and the shop filter are cleared for an empty result. Shelves
    // follow the empty state in the order pre-list, empty-state, post-list. Gaps are filled only
    // when the pre-list shelf adds items.
    private suspend fun buildEmptyStateItems() {
        val items = ArrayList<RecyclerItem>()
        val emptyState = RequestState.Empty(
            image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search,
            paddingTop = 0,
            width = ViewDimension.WrapContent,
            height = ViewDimension.WrapContent,
            allowScrollableContent = true
        )
        items.add(emptyState)

        suggestionDelegate.suggestionItems.value = emptyList()
        subCatsDelegate.itemsLiveData.value = emptyList()

        preListShelf?.let { shelf ->
            shelfDelegate.shelfMapper.map(shelf)?.let {
                items.addAll(it)
                fillGapes(items)
            }
        }
        emptyStateShelf?.let { shelf ->
            shelfDelegate.mapShelf(shelf)?.let { items.add(it) }
        }
        postListShelf?.let { shelf ->
            shelfDelegate.mapShelf(shelf)?.let { items.add(it) }
        }

        requestState.value = emptyState
        onEmptyState()
        shopsFilterDelegate.shopsState.value = null
        // An empty result is final, so the end is marked reached at page 0.
        goodsRecyclerViewState.toIdle(items, true, 0)
    }

    private suspend fun buildResultItems(newData: List<Goods>) {
        val isEndReached = isEndReached()
        val items = ArrayList<RecyclerItem>()
        footerLiveData.value = null

        // Links appear only when suggestions were fetched by loadInitialData. With no search text,
        // the suggestion items are cleared.
        if (needsInitialLoad) {
            val model = suggestionsModel
            if (model != null) {
                val search = goodsFilter?.search
                val suggestionItems = suggestionDelegate.suggestionItems
                val links: List<RecyclerItem>? = if (search != null) {
                    val suggestionsMapper = suggestionDelegate.suggestionsMapper
                    val categoryClicked = suggestionDelegate::categoryClicked
                    val brandClicked = suggestionDelegate::brandClickedNew
                    val urlClicked = suggestionDelegate::urlClicked
                    val shopType = suggestionDelegate.viewModel?.goodsFilter?.shopType
                        ?: (ShopType.ZOOZAVR.takeIf { suggestionDelegate.buildConfigProvider.isZoozavr() }
                            ?: ShopType.DETSKY_MIR)
                    val linkItems = ArrayList<RecyclerItem>()
                    if (suggestionsMapper.isUrlSuggestionsEnabled) {
                        // Only URL suggestions are shown as link items above the goods
                        val urlSuggestions = model.suggestions.filter { it.type == SuggestionNewTypeModel.URL }
                        val linkIcon = ImageState(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_link),
                            size = RE_40_40
                        )
                        linkItems.addAll(urlSuggestions.mapIndexed { index, suggestion ->
                            CategoryItem.State(
                                "linkState",
                                TextValueState(suggestion.text),
                                suggestion.url?.replace("https://", "")?.let { TextValueState(it, maxLines = 1) },
                                linkIcon,
                                showDivider = index != urlSuggestions.size - 1,
                                onClick = { suggestion.url?.let { urlClicked(it) } },
                                padding = defaultItemPadding
                            )
                        })
                    }
                    linkItems
                } else {
                    null
                }
                suggestionItems.value = links ?: emptyList()
            }
        }

        // Subcategories and filters come before the goods. Shelves are inserted afterwards,
        // relative to the goods already added.
        subCatsDelegate.addItems(items)
        filtersDelegate.addFilterItems(items, true)

        val listingCustomization = goodsList?.meta?.listingCustomization
        addGoodsItems(
            items,
            newData,
            listingCustomization,
            BaseGoodsListViewModel.ListingType.SEARCH,
            goodsListAddGoodsMapper.resolveShopLabel(goodsFilter?.isProductsFromAllSelected != true),
            AnalyticsPage.SEARCH
        )

        // Shelves are inserted between goods at fixed positions
        if (buildConfigProvider.isMelvilor() || buildConfigProvider.isMelvilorKz()) {
            firstShelf?.let { shelf ->
                shelfDelegate.mapShelf(shelf)?.let { items.add(getInsertPosition(items, newData, 6), it) }
            }
        }
        if (specialRecommendationFlag) {
            // This position is computed on the list that may already hold the first shelf.
            secondShelf?.let { shelf ->
                shelfDelegate.mapShelf(shelf)?.let { items.add(getInsertPosition(items, newData, 5), it) }
            }
        }
        // The pre-list shelf is appended only on the last page and only when this batch has at
        // most 12 goods.
        if (isEndReached && newData.size <= 12) {
            preListShelf?.let { shelf ->
                shelfDelegate.shelfMapper.map(shelf)?.toCollection(items)
            }
        }

        // Gaps are filled after every insertion, so shelves take part in spacing.
        fillGapes(items)
        goodsRecyclerViewState.toIdle(items, isEndReached, curPage)
        requestState.toIdle()
        updateHeaderState()
    }

    override fun setPromoVisible(visible: Boolean) {
        shopsFilterDelegate.setFilterSecondListener(isCategorySearch())

        updateHeaderState()

        // Fast filters are applied only when the promo becomes visible.
        if (visible) {
            filtersDelegate.applyFastFilters(false)
        }
    }

    internal suspend fun loadFilteredResults(filter: GoodsFilter) {
        // The query enters history only for the first page, so paging does not add it again. The
        // write runs on the IO dispatcher.
        if (curPage == INITIAL_OFFSET) {
            withContext(Dispatchers.IO) {
                searchInteractor.addToHistory(filter.search)
            }
        }
    }

    internal fun applySearchResult(offset: Int, response: BaseGoodsListViewModel.GoodsResponse, filter: GoodsFilter) {
        val shopsFilterDelegate = shopsFilterDelegate
        loadStatus = LoadStatus.READY
        setProgress(false)
        applySearchResultBase(response)
        // Success also reports to monitoring under the same tag. Only the message type tells it
        // apart from a failure.
        reportLoadError(null)

        // Nothing found in the current shop but the other one has results: switch to it
        if (offset == 0 && !filter.search.isNullOrEmpty()) {
            val length = shopsFilterDelegate.viewModel?.goodsList?.meta?.length.orZero()
            val otherShopCount = shopsFilterDelegate.otherShopGoodsCount()
            if (length == 0 && otherShopCount != 0) {
                // This when covers exactly the two shop types. A new ShopType value has to be
                // handled here too.
                val newType = when (filter.shopType) {
                    ShopType.DETSKY_MIR -> ShopType.ZOOZAVR
                    ShopType.ZOOZAVR -> ShopType.DETSKY_MIR
                }
                shopsFilterDelegate.switchShopType(newType)
                return
            }
        }

        // isFirstLoad is never reset, so the shown-result event is sent at most once per view
        // model.
        if (isFirstLoad) {
            isFirstLoad = false
            val items = goodsList?.items
            val title = goodsFilter?.search ?: goodsList?.meta?.search
            val length = goodsList?.meta?.length
            checkSearchResult(items, title, length) {
                searchAnalytics.onSearchResultShown()
            }
        }

        // The promo and fast filters are applied only for the first page.
        setPromoVisible(offset == 0)
        onDataLoaded()
    }

    override fun showUserFeedback(response: BaseGoodsListViewModel.GoodsResponse) {
        // The provider reads goodsFilter when it is called, so the poll gets the query current at
        // that time.
        val searchQueryProvider = { getProductName() }
        userFeedbackDelegate.updatePollInfo(searchQueryProvider)
        userFeedbackDelegate.start()
    }

    // Returns an empty string when there is no search text, never null.
    override fun getProductName() = goodsFilter?.search ?: ""

    fun updateHeaderState() {
        val size = goodsList?.items?.size.orZero()
        // The header is left unchanged when the filter, its search text or its shop type is null.
        val filter = goodsFilter ?: return
        val search = filter.search ?: return
        // In category search, the header shows the category name (empty if missing), and the query
        // is passed separately as realSearch.
        val title = if (isCategorySearch()) goodsFilter?.categoryName ?: "" else search
        val realSearch = if (isCategorySearch()) search else null
        val showCategories = !categories.isNullOrEmpty() && !isCategorySearch()
        val shopType = goodsFilter?.shopType ?: return
        // Drops the category but keeps the query and reloads from the first page, after which
        // isCategorySearch is false.
        val onSearchEverywhere: (() -> Unit)? = if (isCategorySearch()) ({
            setFilter(goodsFilter?.copy(search = search, categoryId = null, categoryName = null))
            loadRange(0)
        }) else null
        // The result count is shown only in category search or while the promo is visible.
        val gapSize = if (isCategorySearch() || isPromoVisible.value) goodsList?.meta?.length else null
        val status = requestState.value ?: RequestState.Idle
        val isDetectum = userExperimentDelegate.searchExperiment.engine.value == SearchEngineType.DETECTUM
        val mainSearchStyle = if (userExperimentDelegate.searchExperiment.engine.value == SearchEngineType.DETECTUM_NEW) {
            TextFieldItemFill.SpecialLight
        } else {
            null
        }
        headerState.value = CategoryTop.fromSearch(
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
        // A cancelled load was replaced by a newer one or by clearing. Showing an error or setting
        // CANCEL here would overwrite the newer load's state.
        if (e is CancellationException) return

        loadStatus = LoadStatus.CANCEL

        reportLoadError(e)

        // A failed first page replaces the items with an empty list. Later pages pass null
        // instead.
        goodsRecyclerViewState.toPageError(offset, if (offset == 0) listOf() else null)
        // Retrying repeats the same offset.
        requestState.toError(resManager, reload, goodsRecyclerViewState.value)
        setProgress(false)
    }

    fun reportLoadError(throwable: Throwable?) {
        // The request key stored under this name is attached to every monitoring message for this
        // listing.
        val requestKey = headersStore.readString("SEARCH_GOODS_LIST_REQUEST_KEY")
        val parameters = buildAnalyticsParams(
            requestKey,
            goodsList?.meta,
            categoryId,
            true,
            goodsFilter?.goodsSize
        )

        val loggerData = if (throwable != null) {
            LogMessage.ErrorMessage(
                "product_list_search",
                importance = LogMessage.MessageImportance.CRITICAL,
                params = parameters,
                throwable = throwable,
            )
        } else {
            LogMessage.NormalMessage(
                "product_list_search",
                importance = LogMessage.MessageImportance.CRITICAL,
                params = parameters,
            )
        }

        apm.sendMessage(loggerData)
    }

    companion object {
        /**
         * The page value that counts as the first page when deciding whether to record search
         * history.
         */
        private const val INITIAL_OFFSET = 0
    }
}
