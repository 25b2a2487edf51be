/*
 * Shows the goods the user has bought before as a paged list, built on the shared goods-list view
 * model that this class configures and overrides. On opening, start calls loadFirstPage, which
 * calls loadRange for page 0. loadRange runs only when the express data model has an express
 * filter; it fetches one page of up to 100 goods and the user's product notifications on the IO
 * dispatcher, then wraps them in a base Response. On success the response goes to the base
 * handleGoodsListResponse and handleTopData; on failure the page is marked as failed and a retry
 * from the first page is offered. goodsToRecycler turns the loaded goods into recycler items and
 * refreshes goodsFilterStateFlow, whose click handler opens the express map.
 */
package ru.melvilor.dmbonus.goodslist.previouslypurchased

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.toProgress
import ru.melvilor.dmbonus.basket.mappers.RecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.express.CatalogExpressMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate

/**
 * Takes every dependency through the constructor and passes most of them unchanged to
 * BaseGoodsListViewModel; the ones this class needs itself are stored again as fields below.
 */
class PrevPurchasedListViewModel(
    nav: Navigator,
    prevPurchasedMapper: PrevPurchasedMapper,
    authStateInteractor: AuthStateInteractor,
    analytics: Analytics,
    expressMapper: CatalogExpressMapper,
    productNotificationDelegate: ProductNotificationDelegate,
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
    dmPreferences: AppPreferences,
    deepLink: DeepLinkHandler,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
    customizationCatsDelegate: CustomizationCatsDelegate,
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
    categoryInteractor: CategoryInteractor,
    resManager: ResourceManager,
    viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    analyticsInteractor: AnalyticsInteractor,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    brandInteractor: BrandInteractor,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    personalPromocodesDelegate: PersonalPromocodesDelegate,
    uxFeedbackInteractor: UxFeedbackInteractor,
    buildConfigProvider: BuildConfigProvider,
    checkProductCodeInteractor: CheckProductCodeInteractor
) : BaseGoodsListViewModel(
    suggestionDelegate = suggestionDelegate,
    filtersDelegate = filtersDelegate,
    bannerDelegate = bannerDelegate,
    subCatsDelegate = subCatsDelegate,
    customizationCatsDelegate = customizationCatsDelegate,
    goodsDelegate = goodsDelegate,
    shopsFilterDelegate = shopsFilterDelegate,
    promoConditionsDelegate = promoConditionsDelegate,
    expressDelegate = expressDelegate,
    expressInteractor = expressInteractor,
    recommendationsInteractor = recommendationsInteractor,
    recommendationsMapper = recommendationsMapper,
    dmPreferences = dmPreferences,
    storesRepository = storesRepository,
    authStateInteractor = authStateInteractor,
    nav = nav,
    deepLink = deepLink,
    analytics = analytics,
    productAnalytics = productAnalytics,
    exchanger = exchanger,
    feature = feature,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,
    goodsPatcher = goodsPatcher,
    goodsListAddGoodsMapper = goodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper = goodsListAddRecommendationsMapper,
    goodsListFillGapesMapper = goodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper = goodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor = loadGoodsListInteractor,
    productCategoryInteractor = productCategoryInteractor,
    brandInteractor = brandInteractor,
    categoryInteractor = categoryInteractor,
    viewProductInListingAnalyticsDelegate = viewProductInListingAnalyticsDelegate,
    analyticsInteractor = analyticsInteractor,
    triggerBottomSheetDelegate = triggerBottomSheetDelegate,
    productDelegateParamsMapper = productDelegateParamsMapper,
    personalPromocodesDelegate = personalPromocodesDelegate,
    resManager = resManager,
    uxFeedbackInteractor = uxFeedbackInteractor,
    buildConfigProvider = buildConfigProvider,
    checkProductCodeInteractor = checkProductCodeInteractor
) {
    // Public field; the express filter click handler built in goodsToRecycler uses it to open the
    // express map.
    val navigator = nav
    // Private copies of constructor parameters; expressMapper, productNotificationDelegate and
    // resManager are read in goodsToRecycler, loadRange and handleTopData.
    private val prevPurchasedMapper = prevPurchasedMapper
    private val analytics = analytics
    private val expressMapper = expressMapper
    private val productNotificationDelegate = productNotificationDelegate
    private val resManager = resManager

    // Holds the express goods filter state that goodsToRecycler builds, and stays null until
    // goodsToRecycler first runs.
    val goodsFilterStateFlow = MutableStateFlow<GoodsFiltersItem.State?>(null)

    // Used both as the request limit and as the factor that turns a page index into an item offset
    // in loadRange.
    override fun getPageSize(): Int = 100
    override val listingName: String
        get() = "PrevPurchased"

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.PREVIOUS_ORDERS

    // Separate from the base requestState and drives the start-up progress. It is set in
    // loadFirstPage and set back to Idle once the load succeeds or fails.
    val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)

    // Starts the screen with no filters applied and an empty infinite-scroll state, before start
    // triggers the first load.
    init {
        listingStateLiveData.value = BaseGoodsListViewModel.FiltersState.NO_FILTERS
        goodsRecyclerViewState.value = InfinityState()
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        // Assigned after super.start, so it replaces any value the base start may have set.
        _viewType = Analytics.ProductViewFrom.Favorites(0)
        loadFirstPage()
    }

    fun loadFirstPage() {
        requestStateFlow.value = RequestState.Progress()
        // loadRange starts its own coroutine, so this outer launch only moves the call into the
        // view model scope.
        viewModelScope.launch {
            loadRange(0)
        }
    }

    // Rebuilds the recycler from the current goodsList. When goodsList or its items are null, the
    // list branch is skipped, but the scroll action and the filter state update below still run.
    override fun goodsToRecycler(dataScrolled: Boolean) {
        val isEnd = isEnd
        this.goodsList?.items?.let { items ->
            if (items.isEmpty()) {
                requestState.value = RequestState.Empty(
                    picRes = R.drawable.ic_empty_search,
                    titleRes = 0
                )
                goodsRecyclerViewState.toIdle(emptyList(), isEnd, loadedUntilPage = curPage)
            } else {
                val goodsToRecycler = mutableListOf<RecyclerItem>()
                // The filter state item is added first, so it sits above the goods in the list.
                filtersDelegate.addGoodsFilterState(goodsToRecycler)

                val goodsListMetaListingCustomization = this.goodsList?.meta?.listingCustomization
                // Goods are added with the express previously-purchased item type and the
                // previous-orders analytics page, together with the listing customization from the
                // list meta, which may be null.
                addGoods(
                    goodsToRecycler = goodsToRecycler,
                    items = items,
                    listingCustomization = goodsListMetaListingCustomization,
                    type = GoodItem.Type.EXPRESS_PREV_PURCHASED,
                    analyticsPage = AnalyticsPage.PREVIOUS_ORDERS,
                )
                // Runs after the goods are added, so it works on the complete item list before
                // that list goes to the recycler.
                fillGapes(goodsToRecycler)
                goodsRecyclerViewState.toIdle(goodsToRecycler, isEnd, loadedUntilPage = curPage)
                requestState.setIdle()
            }
        }
        // Requests a scroll after the items are shown, but only when the caller reports that the
        // data was scrolled.
        if (dataScrolled) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(true)
        }

        // Rebuilt on every call from the current expressDataModel. The click handler reads
        // expressDataModel again when it is clicked, so it uses the mode in effect at that moment.
        // COURIER opens the map in courier selection; any other mode, or a null model, opens it in
        // store selection.
        goodsFilterStateFlow.value = expressMapper.getGoodsFilterState(expressDataModel, clickListener = {
            expressInteractor.onOpenExpressMap()
            val selectionMode =
                if(expressDataModel?.expressMode == ExpressMode.COURIER) DeliverySelectionMode.COURIER
                else DeliverySelectionMode.STORE
            navigator.openExpressMap(selectionMode)
        })

    }

    // Sets the shop-type filter view, then the category header built for previously purchased
    // goods, then the filter view state.
    override fun handleTopData(dataScrolled: Boolean) {
        shopsFilterDelegate.handleFilterShopTypeViewState()
        categoryViewState.value = CategoryTop.fromPrevPurchased(resManager = resManager)
        filtersDelegate.handleFilterViewState()
    }

    // offset is a page index, not an item offset: with a page size of 100, offset 2 requests items
    // starting at 200. When expressDataModel or its expressFilter is null, the whole body is
    // skipped and neither the recycler nor either progress state changes.
    override fun loadRange(offset: Int) {
        val start = getPageSize() * offset
        expressDataModel?.expressFilter?.let { expressFilter ->
            goodsRecyclerViewState.toPageLoading(offset)
            // The list progress is derived from the recycler state that was just set to loading.
            requestState.toProgress(goodsRecyclerViewState.value)
            viewModelScope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        // A null result from the interactor is treated as an empty page.
                        val goods = expressInteractor.getPrevPurchasedGoods(
                            baseFilters = expressFilter,
                            limit = getPageSize(),
                            offset = start,
                        ) ?: listOf()
                        // Waits for the user's product notifications to finish loading before the
                        // response is built; their result is not kept here.
                        async { productNotificationDelegate.getUsersProductNotifications() }.await()
                        // totalCount is the size of this page only. For example, 37 goods returned
                        // for offset 2 give offset 200, limit 100 and totalCount 37.
                        BaseGoodsListViewModel.Response(
                            goodsList = GoodsList(
                                meta = GoodsMeta(
                                    offset = start,
                                    limit = getPageSize(),
                                    totalCount = goods.size,
                                ),
                                items = goods.toMutableList()
                            )
                        )
                    }
                }.onSuccess { response ->
                    curPage = offset
                    // curPage is set before the response is handled, so anything that reads
                    // curPage while handling sees the page just loaded.
                    handleGoodsListResponse(response)
                    // Refreshes the header and filter views after every successful page, not only
                    // the first one.
                    handleTopData()

                    // The start-up progress is cleared in a new coroutine on the view model scope,
                    // after the response has been handled.
                    viewModelScope.launch {
                        requestStateFlow.value = RequestState.Idle // Закрываем прогресс стартовый
                    }
                }.onFailure {
                    // The start-up progress is cleared on failure too, so the error state below is
                    // not hidden behind it.
                    requestStateFlow.value = RequestState.Idle
                    // On the first page the recycler error state gets an empty item list; on later
                    // pages null is passed for the items.
                    goodsRecyclerViewState.toPageError(offset, items = if (offset == 0) listOf() else null)
                    // The retry action reloads from page 0 through loadFirstPage, not the failed
                    // page, and so turns the start-up progress back on.
                    requestState.showState(resManager, { loadFirstPage() }, goodsRecyclerViewState.value)
                }
            }
        }
    }
}
