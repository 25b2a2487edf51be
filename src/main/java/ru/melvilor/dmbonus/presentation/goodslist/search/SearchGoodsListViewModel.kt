/*
 * Drives a goods listing for a search query. On start it fetches delivery filters and restores the
 * goods filter, then loads pages. Each page load fetches delivery filters, then express data, then
 * the goods page together with the basket status, and hands the result to inherited handlers on
 * the main thread. After the first page of a non-empty search, it can switch to the other shop
 * type instead of rendering. Empty results trigger a recommendations fetch, published through
 * emptySearchRecommendations before the empty state is drawn. State such as goodsFilter,
 * goodsList, deliveryFilters, expressData and curPage is inherited and written from these
 * callbacks.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import ads.AdsRepository
import ru.melvilor.dmbonus.analytics.Analytics
import basket.BasketRepository
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import favorites.FavoritesInteractor
import goods.GoodsListRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import placements.RecommendationSource
import ru.melvilor.dmbonus.preferences.AppPreferences
import promo.PromoConditionsRepository
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import rx.RxUtils
import stores.StoresRepository
import userfilters.UserFiltersRepository
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem

/**
 * Every constructor dependency is forwarded to BaseGoodsListViewModel, and only basketRepository,
 * app and analytics are also kept as properties of this class.
 */
class SearchGoodsListViewModel(
    internal val basketRepository: BasketRepository,
    internal val app: Application,
    private val analytics: Analytics,
    dmPreferences: AppPreferences,
    storesRepository: StoresRepository,
    adsRepository: AdsRepository,
    goodsDelegate: GoodsDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    promoConditionsDelegate: PromoConditionsDelegate,
    deepLink: DeepLinkHandler,
    goodsListRepository: GoodsListRepository,
    nav: Navigator,
    locationRepository: LocationRepository,
    userFiltersRepository: UserFiltersRepository,
    favoritesInteractor: FavoritesInteractor,
    promoConditionsRepository: PromoConditionsRepository,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper
) : BaseGoodsListViewModel(
    filtersDelegate,
    bannerDelegate,
    subCatsDelegate,
    goodsDelegate,
    shopsFilterDelegate,
    promoConditionsDelegate,
    expressDelegate,
    expressInteractor,
    recommendationsInteractor,
    recommendationsMapper,
    dmPreferences,
    locationRepository,
    goodsListRepository,
    basketRepository,
    favoritesInteractor,
    userFiltersRepository,
    storesRepository,
    adsRepository,
    promoConditionsRepository,
    nav,
    deepLink,
    app,
    analytics
) {

    // Null hides the recommendations panel. It is reset to null when goods are found, when the
    // fetch fails and when the fetch returns no goods.
    private val _emptySearchRecommendations = MutableStateFlow<GoodsRecommendationsListItem.State?>(null)
    val emptySearchRecommendations: StateFlow<GoodsRecommendationsListItem.State?> = _emptySearchRecommendations

    // Tags filter screens opened from here with the search start point, and starts refreshState at
    // FILTERS.
    init {
        filtersDelegate.startPoint = StartPoint.FILTER_SEARCH_GOODS_LIST
        refreshState.value = RefreshState.FILTERS
    }

    // The search text names the listing, and it falls back to an empty string when there is no
    // filter or no search text.
    override fun getListingName() = goodsFilter?.search ?: ""

    // Refreshes the shop type selector first, then the category header, then the filters view.
    override fun handleTopData() {
        shopsFilterDelegate.handleFilterShopTypeViewState()
        handleCategoryViewState()
        filtersDelegate.handleFilterViewState()
    }

    // isEnd is read once before branching so both branches render with the same value. If
    // goodsList or its items are null, nothing is rendered, but the scroll request below still
    // fires.
    override fun goodsToRecycler(scrollToTop: Boolean) {
        val isEnd = isEnd()
        goodsList?.items?.let { goodsItems ->
            if (goodsItems.isEmpty()) {
                viewModelScope.launch {
                    // Both the success and failure paths call this, so the empty state appears
                    // whatever the recommendations call returns. It always renders an empty page
                    // list.
                    fun render() {
                        requestState.toEmpty(
                            RequestState.Empty(
                                iconResId = R.drawable.ic_empty_search,
                                textId = 0,
                            )
                        )
                        goodsRecyclerViewState.toIdle(emptyList(), isEnd, curPage)
                    }
                    // The fetch runs on the IO dispatcher, and runCatching turns any exception
                    // into the failure path instead of crashing the coroutine.
                    runCatching {
                        val source = RecommendationSource.Placement.APP_SEARCH_EMPTY
                        withContext(Dispatchers.IO) {
                            recommendationsInteractor.getRecommendations(
                                placement = source,
                                search = goodsFilter?.search
                            )
                        }
                    }
                        .onSuccess { recommendations ->
                            _emptySearchRecommendations.value = if (recommendations.goods.isNotEmpty()) {
                                recommendationsMapper.getRecommendationGoods(
                                    model = recommendations,
                                    goodsDelegate = goodsDelegate,
                                    screen = this@SearchGoodsListViewModel,
                                    type = RecommendationsMapper.Type.REGULAR,
                                    analyticsSource = Analytics.RecommendationsAnalyticsSource.SearchEmpty,
                                    isWidget = false,
                                )
                            } else {
                                null
                            }

                            render()
                        }
                        .onFailure {
                            _emptySearchRecommendations.value = null

                            render()
                        }
                }
            } else {
                // The filter state row goes first, followed by the goods and then the gap filling.
                // Recommendations are cleared because real results exist.
                val items = mutableListOf<RecyclerItem>()
                filtersDelegate.addGoodsFilterState(items)
                addGoods(items, goodsItems)
                fillGapes(items)
                _emptySearchRecommendations.value = null

                goodsRecyclerViewState.toIdle(items, isEnd, curPage)
                requestState.toIdle()
            }
        }
        // When this is called from loadRange, the flag is true only for page 0, so appending later
        // pages keeps the scroll position.
        if (scrollToTop) {
            goodsRecyclerActions.value = RecyclerAction.ScrollToTop()
        }
    }

    // The offset is in items, not pages: with a pageSize of 20, page 2 starts at offset 40.
    // Nothing is requested while goodsFilter is null.
    override fun loadRange(curPage: Int) {
        val offset = (curPage * pageSize).toLong()
        goodsFilter?.let { goodsFilter ->
            safeSubscribe(this::goodsDisposable) {
                // The steps run in sequence, and each result is stored in a shared field before
                // the next request. That way expressData and deliveryFilters are current when the
                // success handler reads them.
                provideDeliveryFiltersRequest().subscribeOn(Schedulers.io())
                    .flatMap {
                        deliveryFilters = it
                        provideExpressDataRequest().subscribeOn(Schedulers.io())
                    }
                    .flatMap {
                        expressData = it
                        // Goods and basket status are fetched in parallel, and the zip fails if
                        // either request fails.
                        Single.zip(
                            provideGoodsListRequest(offset, goodsFilter).subscribeOn(Schedulers.io()),
                            basketRepository.basketStatus().subscribeOn(Schedulers.io())
                        ) { goodsList, basketStatus ->
                            Response(goodsList = goodsList, basketStatus = basketStatus)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Marks the page as loading as soon as the chain is subscribed, before any
                        // request completes.
                        goodsRecyclerViewState.toPageLoading(curPage)
                        requestState.toLoading(goodsRecyclerViewState.value)
                    }
                    .subscribe(
                        {
                            // curPage only advances on success, so a failed page keeps the last
                            // good page number.
                            this.curPage = curPage
                            handleGoodsListResponse(it)
                            expressDelegate.handleExpressData(expressData, app)
                            if (curPage == 0 && !goodsFilter.search.isNullOrEmpty()) {
                                val mainShopTypeCount = shopsFilterDelegate.getGoodsCountFoundInMainShopType()
                                val anotherShopTypeCount = shopsFilterDelegate.getGoodsCountFoundInAnotherShopType()
                                // Nothing found in the selected shop but found in the other one: switch to it
                                if (mainShopTypeCount == 0 && anotherShopTypeCount != 0) {
                                    // With two shop types the swap is exhaustive. For example,
                                    // DETSKY_MIR with 0 hits and ZOOZAVR with 5 hits switches to
                                    // ZOOZAVR.
                                    val anotherShopType = when (goodsFilter.shopType) {
                                        ShopType.DETSKY_MIR -> ShopType.ZOOZAVR
                                        ShopType.ZOOZAVR -> ShopType.DETSKY_MIR
                                    }
                                    shopsFilterDelegate.filterByShopType(anotherShopType)
                                    // Skips analytics and rendering for this response, because the
                                    // filter change takes over the listing.
                                    return@subscribe
                                }
                            }
                            // This code is reached when the response is kept, not when the shop
                            // type is auto-switched.
                            sendViewSearchResultsAnalyticsEventIfNeed()
                            handleTopData()
                            goodsToRecycler(curPage == 0)
                        },
                        {
                            // A failed first page clears the list to an empty one, while later
                            // pages pass null. The error state retries through loadInitial.
                            goodsRecyclerViewState.toPageError(
                                curPage,
                                if (curPage == 0) emptyList() else null
                            )
                            requestState.toError(app, ::loadInitial, goodsRecyclerViewState.value)
                        }
                    )
            }
        }
    }

    // The delivery filters must arrive before anything is restored or loaded. Errors are reported
    // through doOnError, and the empty error consumer in subscribe keeps RxJava from raising an
    // unhandled error.
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        RxUtils.wrapSingle(provideDeliveryFiltersRequest())
            .doOnSubscribe {
                requestState.toLoading(goodsRecyclerViewState.value, 1000)
            }
            .doOnError { requestState.toError(app, ::loadInitial, goodsRecyclerViewState.value) }
            .doOnSuccess {
                deliveryFilters = it
                // A recycler state that is not yet initialised means a first start. Otherwise this
                // is a return to an existing screen, and the current goods are re-rendered.
                if (!goodsRecyclerViewState.isInited()) {
                    shopsFilterDelegate.resetFilterShopTypeViewState()
                    goodsRecyclerViewState.value = InfinityState()
                    // Saved state wins over the launch arguments, and both use the same key.
                    goodsFilter = savedInstanceState?.getParcelable<GoodsFilter>("GOODS_FILTER_STATE_KEY")
                        ?: arguments.getParcelable("GOODS_FILTER_STATE_KEY")
                    // A deep copy is kept, so later edits to goodsFilter do not change
                    // goodsFilterInitial.
                    goodsFilterInitial = goodsFilter?.deepCopy()
                    fillFiltersWithSelectedShopsOld()
                    handleTopData()
                    loadInitial()
                } else {
                    // A reload happens only when needReloadOnStart reports it. Otherwise the
                    // results-viewed event is resent and the loading state is dropped.
                    if (needReloadOnStart()) {
                        handleTopData()
                        loadInitial()
                    } else {
                        sendViewSearchResultsAnalyticsEventIfNeed()
                        requestState.toIdle()
                    }
                    goodsToRecycler()
                }
            }
            .subscribe({}, {})
    }

    // The count falls back to 0 when the list or its meta is missing, and the header is only set
    // when there is search text.
    private fun handleCategoryViewState() {
        val count = goodsList?.meta?.length ?: 0
        goodsFilter?.search?.let { search ->
            categoryViewState.value = CategoryTop.fromSearch(
                goodsCount = count,
                showBack = false,
                caption = search,
                filterShopType = goodsFilter?.shopType!!,
                express = express,
                context = app
            )
        }
    }

    // Which event is sent depends on _viewFrom. MAIN sends the plain results event, PRODUCT sends
    // it with positionInList, and any other source sends nothing.
    internal fun sendViewSearchResultsAnalyticsEventIfNeed() {
        val search = goodsFilter?.search
        val goodsCount = goodsList?.meta?.length
        ViewUtils.runSearchResults(search, goodsCount) { searchQuery, count ->
            when (_viewFrom) {
                Analytics.DeepLinkSource.MAIN -> analytics.sendSearchResultsViewed(searchQuery, count)
                Analytics.DeepLinkSource.PRODUCT -> analytics.sendSearchResultsViewedFromList(
                    productPosition = positionInList,
                    queryText = searchQuery,
                    goodsCount = count
                )

                else -> {}
            }
        }
    }
}
