/*
 * Drives the catalog goods list. start sets up the filter and the first load. loadRange cancels
 * any page load still running and launches LoadRangeBlock for the requested page. loadData fans a
 * page's requests out concurrently, and preloadBrand and preloadCategoryData run brand or category
 * requests alongside it. onLoadSuccess hands a page's Response to the base class and the
 * delegates, while onLoadError resets them after a failure. Both then rebuild the header through
 * handleTopData and the list through goodsToRecycler from the state held in the view model, so
 * those two must run after any change to that state.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.asFlow
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsGoodsListLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsSlotAliasesLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.PromoConditionsLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.PrefetchRecyclerItemDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListCategoryTopMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter
import ru.melvilor.dmbonus.zoo.R

/**
 * The catalog's goods list (a category, brand, collection or promo listing): one page at a time
 * through [LoadRangeBlock], the page's goods with their promo conditions, banners, recommendations
 * and customization loaded together, then laid out by [goodsToRecycler].
 */
class CatalogGoodsListViewModel(
    private val analytics: Analytics,
    val searchAnalytics: SearchReporter,
    val searchAnalyticsAF: SearchQueryReporter,
    val promoAnalytics: PromoReporter,
    private val galvenorAnalytics: GalvenorAnalytics,
    private val rocketAnalyticsInteractor: RocketAnalytics,
    internal val categoryInteractor: CategoryInteractor,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    internal val loadRecommendationsInteractor: RecommendationsInteractor,
    internal val loadExpressDataInteractor: ExpressInteractor,
    internal val loadDeliveryFiltersInteractor: DeliveryFiltersLoader,
    internal val basketListInteractor: BasketListFacade,
    internal val loadTopCarouselBannersInteractor: AdsLoader,
    internal val loadGoodListAdsSlotAliasesConfigInteractor: AdsSlotAliasesLoader,
    internal val loadBannersInteractor: AdsGoodsListLoader,
    internal val loadPromoConditionsInteractor: PromoConditionsLoader,
    private val triggerCatalogAnalytics: TriggerCatalogListener,
    private val exchanger: Exchanger,
    internal val authStateInteractor: AuthStateInteractor,
    internal val cumulativeDiscountsDelegate: CumulativeDiscountsDelegate,
    private val goodsListCategoryTopMapper: GoodsListCategoryTopMapper,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    personalPromocodesDelegate: PersonalPromocodesDelegate,
    internal val getMiniCartInteractor: MiniCartInteractor,
    dmPreferences: AppPreferences,
    storesRepository: ShopsRepository,
    goodsDelegate: GoodsDelegate,
    suggestionDelegate: SuggestionDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    deepLink: DeepLinkHandler,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
    customizationCatsDelegate: CustomizationCatsDelegate,
    productAnalytics: ProductReporter,
    feature: FeatureFlags,
    generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    goodsPatcher: GoodsPatcher,
    goodsListAddGoodsMapper: GoodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper: GoodsListAddRecommendationsMapper,
    goodsListFillGapesMapper: GoodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper: GoodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor: GoodsListLoader,
    productCategoryInteractor: ProductCategoryInteractor,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val resManager: ResourceManager,
    viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    analyticsInteractor: AnalyticsInteractor,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    brandInteractor: BrandInteractor,
    uxFeedbackInteractor: UxFeedbackInteractor,
    val prefetchRecyclerItemDelegate: PrefetchRecyclerItemDelegate,
    internal val productNotificationDelegate: ProductNotificationDelegate,
    internal val catalogUxFeedbackReporter: CatalogUxFeedbackReporter,
    internal val closableZooBannerInDmDelegate: ClosableZooBannerInDmDelegate,
    buildConfigProvider: BuildConfigProvider,
    internal val apmManager: ApmManager,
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
    checkProductCodeInteractor
) {

    // Runs once at construction, after the base class is initialized, so requestState and
    // notificationLiveData already exist here. The flows made by asFlow follow their later values
    // while collected.
    init {
        // The delivery filter's add calls (a shop, a pickup point) open their lists from the catalog listing.
        filtersDelegate.startPoint = StartPoint.FILTER_CATALOG_GOODS_LIST
        // The goods-list screen collects the request state and the empty-state banner through the prefetch delegate.
        prefetchRecyclerItemDelegate.stateFlow = requestState.asFlow()
        prefetchRecyclerItemDelegate.bannerFlow = notificationLiveData.asFlow()
    }

    /** The category alias the listing was opened with (the filter's, before any narrowing). */
    val alias: String? get() = goodsFilterInitial?.categoryAlias ?: goodsFilter?.categoryAlias

    /** The site section of the listing's category ("zoozavr" for the zoo section). */
    val site: String? get() = category?.site ?: goodsFilter?.categorySite

    /** The sort the category's meta names as its default; filled from the first page. */
    var categoryDefaultSort: GoodsSortType? = null

    // The flag checks are read once, on first use, through lazy and kept for the view model's
    // life. A flag change therefore takes effect only in a new view model.
    val isNeedShowZooBannerFeature: Boolean by lazy { feature.isEnabled(FeatureFlag.ZooOnboardingFromDmFeature) }
    var isNeedShowZooBanner: Boolean = false

    val isApiV3Enable: Boolean by lazy { feature.isEnabled(FeatureFlag.BasketApiV3) }
    val isMinicartApiV3Enable: Boolean by lazy { feature.isEnabled(FeatureFlag.MiniCartApiV3) }

    /** What the screen's load measurement reports: loading until the first page is shown. */
    var loadingState: LoadStatus = LoadStatus.NONE
        // Only this class changes it: LOADING when loadRange starts a page, READY after a
        // successful page, CANCEL after a failure.
        private set

    // The page load in flight. loadRange cancels it before launching the next, so a fast scroll or
    // a reload leaves the latest request as the one that runs. Cancellation is cooperative: work
    // that has passed its last suspension point can still finish.
    private var loadJob: kotlinx.coroutines.Job? = null

    /** The customization's blocks (CustomizationCatsDelegate.getMainState) laid out over the goods. */
    private var customizationItems: List<RecyclerItem> = emptyList()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The first start reads the filter (saved state wins over the arguments) and loads the
        // first page; a restart redraws what is held and reloads only when something changed.
        if (!goodsRecyclerViewState.isInited()) {
            // The delegates' view states are reset before the first load so nothing from an
            // earlier listing is drawn.
            bannerDelegate.resetBannerViewState()
            promoConditionsDelegate.resetBannerViewState()
            shopsFilterDelegate.resetFilterShopTypeViewState()
            goodsRecyclerViewState.value = InfinityState()
            // If neither bundle holds the key, goodsFilter stays null and every later loadRange
            // returns without loading.
            goodsFilter = savedInstanceState?.getParcelable(GOODS_FILTER_STATE_KEY)
                ?: arguments.getParcelable(GOODS_FILTER_STATE_KEY)
            // deepCopy keeps goodsFilterInitial apart from later edits to goodsFilter, so alias
            // still reads the opening category after the user narrows the filter.
            goodsFilterInitial = goodsFilter?.deepCopy()
            fillFiltersWithSelectedShopsOld()
            handleTopData(false)
            loadInitial()
        } else {
            handleTopData(false)
            goodsToRecycler()
            if (needReloadOnStart()) loadInitial()
        }
    }

    override fun loadRange(position: Int) {
        // With no filter there is nothing to request, and the list keeps whatever state it had.
        val filter = goodsFilter ?: return
        // The offset counts whole pages: page 3 of 20 starts at the 60th goods.
        val offSet = getPageSize().toLong() * position
        // The page is marked as loading and the request state set to progress before the job
        // starts, so progress shows at once.
        goodsRecyclerViewState.toPageLoading(position)
        requestState.value = RequestState.Progress()
        loadingState = LoadStatus.LOADING
        // Cancelling first keeps at most one page load running. A page requested during another
        // load replaces it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            LoadRangeBlock(this@CatalogGoodsListViewModel, filter, position, offSet).invoke(this)
        }
        // goodsJob, held by the base class, is pointed at the same job, so both fields refer to
        // the running load.
        goodsJob = loadJob
    }

    /** A brand listing's first page loads the brand with the goods, for the brand's header. */
    fun checkNeedPreloadBrand(goodsFilter: GoodsFilter, curPage: Int): Boolean =
        curPage == 0 && goodsFilter.initialBrandId != null && goodsFilter.initialCategoryAlias.isNullOrBlank()

    /** A category listing's first page loads the category's own data with the goods. */
    fun checkNeedPreloadCategory(goodsFilter: GoodsFilter, curPage: Int): Boolean =
        curPage == 0 && !goodsFilter.categoryAlias.isNullOrEmpty()

    // With no initialBrandId this is plain loadData. Otherwise the brand request and the brand's
    // cumulative discounts start first and run alongside loadData. The brand is awaited only after
    // the page data, so a slow brand request delays the return but not the goods requests. The
    // discounts launch is never awaited here.
    suspend fun preloadBrand(scope: CoroutineScope, offSet: Long, goodsFilter: GoodsFilter, curPage: Int): Response {
        val brandId = goodsFilter.initialBrandId ?: return loadData(scope, offSet, goodsFilter, curPage)
        val brand = scope.async { provideBrandByBrandIdRequest(brandId) }
        scope.launch { applyBrandCumulativeDiscounts(this@CatalogGoodsListViewModel, brandId) }
        val response = loadData(scope, offSet, goodsFilter, curPage)
        // Set only after loadData returns, so anything reading it during the page load still sees
        // the previous brand.
        fromBannerOrDeeplinkBrand = brand.await()
        return response
    }

    // The category and product-category requests run alongside loadData, and their results are
    // stored only once the page data has arrived. A null category keeps the one already held,
    // while productsCategory is replaced by whatever its request returned. The accordion data is
    // loaded last because it needs the page's goods list.
    suspend fun preloadCategoryData(scope: CoroutineScope, offSet: Long, goodsFilter: GoodsFilter, curPage: Int): Response {
        val categoryRequest = scope.async { loadCategory(this@CatalogGoodsListViewModel, goodsFilter) }
        val productCategories = scope.async { loadProductCategories(this@CatalogGoodsListViewModel, goodsFilter) }
        val response = loadData(scope, offSet, goodsFilter, curPage)
        categoryRequest.await()?.let { category = it }
        productsCategory = productCategories.await()
        accordionCategoryData = scope.loadAccordionCategoryData(this@CatalogGoodsListViewModel, goodsFilter, response.goodsList)
        return response
    }

    /** The page's goods with their promo conditions, and what is shown around them, loaded together. */
    suspend fun loadData(scope: CoroutineScope, offSet: Long, goodsFilter: GoodsFilter, curPage: Int): Response {
        // Every request starts at once in the given scope. The slot config is passed as a Deferred
        // to both banner loaders rather than as its result, so the two share a single request.
        val adsSlotConfig = scope.async { loadAdsSlotConfig() }
        val goods = scope.async { loadGoodsData(goodsFilter, offSet) }
        val topAds = scope.async { loadTopAdsBannerList(adsSlotConfig, goodsFilter, curPage) }
        val goodsAds = scope.async { loadGoodsAdsBannerList(adsSlotConfig, this@CatalogGoodsListViewModel, goodsFilter, curPage) }
        val basket = scope.async { updateBasket(this@CatalogGoodsListViewModel) }
        val categoryId = goodsFilter.categoryId
        // runCatching turns a failure in either recommendation request into null, so those two
        // cannot fail the page. A failure in any other request comes back out through its await.
        val hits = scope.async { runCatching { loadHitsRecommendations(categoryId) }.getOrNull() }
        val personal = scope.async { runCatching { loadPersonalRecommendation(categoryId) }.getOrNull() }
        val customization = scope.async { loadCustomization(this@CatalogGoodsListViewModel, goodsFilter, curPage) }
        // Goods and basket are awaited first. The remaining results are awaited in argument order
        // while the Response is being built.
        val (goodsList, promoConditions) = goods.await()
        // The basket result is not kept, only awaited, so the page is not returned before the
        // basket update has finished.
        basket.await()
        return Response(
            goodsList = goodsList,
            topAdsBannerList = topAds.await(),
            goodsAdsBannerList = goodsAds.await(),
            promoConditions = promoConditions,
            hitsRecommendations = hits.await(),
            personalRecommendations = personal.await(),
            customization = customization.await()
        )
    }

    fun onLoadSuccess(response: Response, page: Int, filter: GoodsFilter) {
        // Set before anything else because goodsToRecycler reads curPage when it reports the list
        // and empty states.
        curPage = page
        handleGoodsListResponse(response)
        expressDelegate.handleExpressData(expressDataModel, resManager)
        bannerDelegate.handleBannersResponse(response, !customization.isNullOrEmpty())
        promoConditionsDelegate.handlePromoConditionsResponse(response)
        if (page == 0) {
            // When the first page has no customization, blocks left from an earlier load are
            // dropped so they are not drawn over the new goods.
            if (customization.isNullOrEmpty()) customizationItems = emptyList()
            // The server's default sort applies only when the user chose none.
            categoryDefaultSort = GoodsSortType.fromCategoryDefaultSort(response.goodsList.meta.defaultSort)
            if (filter.goodsSortType == null) {
                // copy creates a new filter, so the filter passed in, and goodsFilterInitial, keep
                // their null sort.
                goodsFilter = filter.copy(goodsSortType = categoryDefaultSort)
            }
            // A category that shows subcategories disables filters until the categories are
            // expanded, and after that shows no filters. Any other listing shows filters. For
            // example, showSubcategories true with categoriesExpanded false gives DISABLED.
            listingStateLiveData.value = when {
                category?.showSubcategories(false) == true && !categoriesExpanded -> FiltersState.DISABLED
                category?.showSubcategories(false) == true -> FiltersState.NO_FILTERS
                else -> FiltersState.FILTERS
            }
            response.goodsList.meta.breadcrumbs?.let { BreadcrumbsFeedback(this).invoke(it, filter) }
        }
        sendViewCategoryAnalytics()
        handleTopData(false)
        // Only the first page scrolls to the top. Later pages are added without moving the list.
        goodsToRecycler(scrollToTop = page == 0)
        // READY is set only after the header and list are rebuilt, so the measurement covers that
        // redraw.
        loadingState = LoadStatus.READY
        // The customization's blocks are mapped off the main path and shown once they are ready.
        if (page == 0 && !customization.isNullOrEmpty()) viewModelScope.launch {
            // getMainState is given goodsToRecycler as a callback, so the delegate can redraw the
            // list again later. The next line redraws once the blocks are mapped, putting them
            // above the goods.
            customizationItems = customizationCatsDelegate.getMainState(categoriesExpanded) { goodsToRecycler() }
            goodsToRecycler()
        }
    }

    fun onLoadError(throwable: Throwable, page: Int) {
        // A failed page drops what an earlier load left in the banners, promo conditions and
        // express block; the retry reloads from the first page.
        bannerDelegate.handleBannersResponseError()
        promoConditionsDelegate.handlePromoConditionsResponseError()
        expressDelegate.reset()
        goodsRecyclerViewState.toPageError(page, if (page == 0) emptyList() else null)
        // The error carries the failed page and a LoadInitialOnError action for its retry button.
        requestState.value = RequestState.Error(
            message = resManager.getString(R.string.general_error),
            image = R.drawable.ic_something_wrong,
            page = page,
            reloadClicked = LoadInitialOnError(this)
        )
        // CANCEL reports that the screen did not reach READY for this load.
        loadingState = LoadStatus.CANCEL
    }

    // Sends a category failure to APM at NORMAL level with the value in the message. For
    // propertyValue "toys" the text is "category: toys".
    fun sendApmEventCategoryError(propertyValue: String, throwable: Throwable) {
        apmManager.sendEvent(
            ApmEvent("category_error", "category: $propertyValue", ApmEvent.ApmEventLevel.NORMAL, throwable)
        )
    }

    // Rebuilds the header from the goods list, filter, express data, customization, accordion data
    // and brand currently held. If the mapper returns null, the previous header state stays. The
    // shop-type filter state is refreshed before the header and the filter view state after it.
    override fun handleTopData(needLoadFilters: Boolean) {
        shopsFilterDelegate.handleFilterShopTypeViewState()
        goodsListCategoryTopMapper.getState(
            goodsList = goodsList,
            goodsFilter = goodsFilter,
            express = express,
            customizationData = GoodsListCategoryTopMapper.CustomizationData(
                customizationPreview, customization, isDeepDiscountCustomization, customizationTitle
            ),
            accordionCategoryData = accordionCategoryData,
            onAccordionClick = { subCatsDelegate.expandCategories() },
            fromBannerOrDeeplinkBrand = fromBannerOrDeeplinkBrand,
            goodsCount = goodsList?.meta?.length
        )?.let { categoryViewState.value = it.value }
        filtersDelegate.handleFilterViewState()
    }

    override fun goodsToRecycler(scrollToTop: Boolean) {
        // While goodsList is null, as before the first page arrives, nothing is drawn and only the
        // optional scroll runs.
        val goods = goodsList?.items
        if (goods != null) {
            if (goods.isEmpty()) {
                // An empty result shows its empty state and the banner that clears the filters.
                requestState.value = RequestState.Empty(
                    emptyText = resManager.getString(R.string.filter_no_goods_title),
                    image = R.drawable.ic_empty_filter_result,
                    page = curPage
                )
                goodsRecyclerViewState.toIdle(emptyList(), true, curPage)
                showEmptyBannerIfNeeded()
            } else {
                // Order: customization, subcategories, filters, goods, banners, gaps, then recommendations.
                val items = customizationItems.toMutableList()
                subCatsDelegate.categoriesToRecycler(false)
                subCatsDelegate.addCategoriesState(items)
                filtersDelegate.addGoodsFilterState(items)
                addGoods(
                    items = items,
                    goodsList = goods,
                    listingCustomization = goodsList?.meta?.listingCustomization,
                    requiredAddress = getRequiredAddressForGoods(),
                    analyticsPage = getAnalyticsPageType(),
                    analyticsCategoryId = getAnalyticsCategoryId()
                )
                bannerDelegate.addBannersToGoodsList(items, true, 0)
                fillGapes(items)
                // Recommendation blocks are added only when no delivery filter is selected and no
                // shop filter is set.
                val noStoreFilters = deliveryFiltersModel?.isSelected() != true && goodsFilter?.hasShopsFilter() != true
                // Personal recommendations use 3 here, and switch to 6 whenever the page holds
                // more than HITS_MIN_GOODS goods, even if no hits block ends up being added. For
                // example, 12 goods keep 3 with no hits, while 13 goods allow hits at 3 and set
                // personal to 6.
                var personalAfterRows = 3
                if (goods.size > HITS_MIN_GOODS) {
                    recommendedHitsGoodsList?.takeIf { it.goods.isNotEmpty() && noStoreFilters }?.let {
                        addRecommendations(items, goods, it, 3, Analytics.AnalyticsEventType.ProductsListingHits)
                    }
                    personalAfterRows = 6
                }
                personalRecommendedGoodsList?.takeIf { it.goods.isNotEmpty() && noStoreFilters }?.let {
                    addRecommendations(items, goods, it, personalAfterRows, Analytics.AnalyticsEventType.ListingRecommendations)
                }
                goodsRecyclerViewState.toIdle(items, isEnd(), curPage)
                // The request state goes idle and the empty banner is hidden only after the filled
                // list state has been posted.
                requestState.setIdle()
                hideEmptyBanner()
            }
        }
        // The scroll is sent even when goodsList is null and nothing was drawn.
        if (scrollToTop) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(position = 0)
        }
    }

    private fun sendViewCategoryAnalytics() {
        // An alias containing sortforsale reports the fixed promo category and an actions view.
        // Any other listing reports the loaded category, and nothing is sent while category is
        // still null.
        if (goodsFilter?.categoryAlias.orEmpty().contains(SALE_ALIAS)) {
            galvenorAnalytics.viewCategory(GALVENOR_PROMO_CATEGORY_ID)
            analytics.sendActionsView()
        } else {
            category?.let { cat ->
                galvenorAnalytics.viewCategory(cat.id)
                analytics.sendCategoryView(cat.level.toString(), cat.title.orEmpty())
            }
        }
    }

    override val listingName: String
        get() = if (goodsFilter?.categoryAlias?.contains(SALE_ALIAS) == true) {
            resManager.getString(R.string.actions)
        } else {
            goodsList?.meta?.title.orEmpty()
        }

    /** The brand a banner or deep link opened the listing for, once loaded. */
    /** A banner of the list (or of its customization block) came into view: reported as a promo shown. */
    fun trackBannerView(adsToken: String, sourceName: String, data: ViewsAnalyticsData) {
        // creativeSlot comes from the listing's analytics page. promoPosition is null when the
        // data has no position.
        promoAnalytics.onPromoShown(
            PromoBannerTrackable(
                promoId = data.id,
                promoName = data.title,
                promoPosition = data.position?.toString(),
                promoCreativeToken = adsToken,
                creativeSlot = getAnalyticsPage().value,
                from = sourceName
            )
        )
    }

    // preloadBrand sets this after a brand listing's first page, and handleTopData passes it to
    // the header mapper.
    var fromBannerOrDeeplinkBrand: ru.melvilor.dmbonus.domain.legacy.model.goods.Brand? = null

    companion object {
        /**
         * start reads the filter under this key from the saved state first and from the arguments
         * second.
         */
        const val GOODS_FILTER_STATE_KEY = "GOODS_FILTER_STATE_KEY"
        private const val SALE_ALIAS = "sortforsale"
        private const val GALVENOR_PROMO_CATEGORY_ID = "actions"
        /**
         * goodsToRecycler considers the hits block only when the held goods number more than this.
         */
        private const val HITS_MIN_GOODS = 12
    }
}
