/*
 * Runs a catalog goods listing: on start it fetches delivery filters, then either restores the
 * goods filter from saved state or arguments and triggers loadInitial, or rebuilds the screen from
 * data already held. Each page load in loadRange chains delivery filters, then express data, then
 * six parallel requests zipped into one Response, and on the main thread hands the result to the
 * banner, promo, express, subcategory and filter delegates. goodsFilter, goodsList,
 * deliveryFilters, expressData and curPage are shared between loading and rendering, so
 * goodsToRecycler reads what the last successful load stored. No page is loaded while goodsFilter
 * is null.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog

import android.app.Application
import android.os.Bundle

import ru.melvilor.dmbonus.preferences.AppPreferences

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState

import e00.StoresRepository

import iz.GoodsListRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal

import yd.observeMain

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.analytics.GalvenorAnalytics

import q10.RocketAnalyticsInteractor

import ru.melvilor.dmbonus.exchanger.Exchanger

import ru.melvilor.dmbonus.nav.Navigator

import ky.AdsRepository

import kz.LocationRepository

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler

import d10.FavoritesInteractor

import gz.UserFiltersRepository

import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor

import ru.melvilor.dmbonus.domain.express.ExpressInteractor

import wz.PromoConditionsRepository

import my.BasketRepository

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Most collaborators go straight to BaseGoodsListViewModel; the analytics objects,
 * rocketAnalyticsInteractor, dmPreferences and exchanger are also kept as fields here.
 */
class CatalogGoodsListViewModel(
    val app: Application,
    private val analytics: Analytics,
    private val galvenorAnalytics: GalvenorAnalytics,
    private val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    private val dmPreferences: AppPreferences,
    storesRepository: StoresRepository,
    adsRepository: AdsRepository,
    locationRepository: LocationRepository,
    basketRepository: BasketRepository,
    goodsDelegate: GoodsDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    deepLink: DeepLinkHandler,
    favoritesInteractor: FavoritesInteractor,
    goodsListRepository: GoodsListRepository,
    promoConditionsRepository: PromoConditionsRepository,
    nav: Navigator,
    userFiltersRepository: UserFiltersRepository,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
    private val exchanger: Exchanger,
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

    init {
        // Set in init so the filters delegate knows its start point before start or any load runs.
        filtersDelegate.startPoint = StartPoint.FILTER_CATALOG_GOODS_LIST
        // Refresh stays disabled until the first page arrives and handleRefresh picks a mode.
        refreshState.value = RefreshState.DISABLED
    }

    // Chooses the header from the first goodsFilter property that matches, in the order
    // collection, promo, brand, category alias; if none matches, categoryViewState keeps its
    // previous value.
    private fun handleCategoryViewState() {
        when {
            goodsFilter?.initialCollectionId != null -> {
                categoryViewState.value = CategoryTop.fromCollection(app)
            }
            // The promo header is set only once a goods list has been loaded, so a promo filter
            // with no list yet falls through to the brand and alias checks.
            goodsFilter?.promo == true && goodsList != null -> {
                categoryViewState.value = CategoryTop.fromPromo(app, express)
            }
            goodsFilter?.initialBrandId != null -> {
                // The brand is found by id among the brand filters in the loaded list's metadata;
                // if no list is loaded or the brand is absent, b is null and the empty-list header
                // is shown.
                val b: Brand? = goodsList
                    ?.meta
                    ?.filter
                    ?.main
                    ?.brands
                    ?.find { it.value.id == goodsFilter?.initialBrandId }
                    ?.value

                if (b != null) {
                    categoryViewState.value = CategoryTop.fromBrand(b, express)
                } else {
                    categoryViewState.value = CategoryTop.emptyGoodsList(false, express)
                }
            }
            goodsFilter?.initialCategoryAlias != null -> {
                categoryViewState.value = CategoryTop.fromGoods(
                    express,
                    category = goodsList?.meta?.category,
                    breadcrumbs = goodsList?.meta?.breadcrumbs,
                    atTheMainPageVisible = false,
                    app = app
                )
            }
        }
    }

    // Shop type state is refreshed first, then the category header, then the filter bar.
    override fun handleTopData() {
        shopsFilterDelegate.handleFilterShopTypeViewState()
        handleCategoryViewState()
        filtersDelegate.handleFilterViewState()
    }

    // Subcategories shown and collapsed gives DISABLED, shown and expanded gives NO_FILTERS; a
    // null category or one without subcategories gives FILTERS.
    private fun handleRefresh() {
        refreshState.value = when {
            category?.showSubcategories() == true && !subCatsDelegate.categoriesExpanded -> RefreshState.DISABLED

            category?.showSubcategories() == true && subCatsDelegate.categoriesExpanded -> RefreshState.NO_FILTERS

            else -> RefreshState.FILTERS
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Errors are reported through handleStartError in doOnError, and the empty error consumer
        // in subscribe keeps them from propagating further.
        provideDeliveryFiltersRequest()
            .observeMain()
            .doOnSubscribe { handleStartLoading(this, it) }
            .doOnError { handleStartError(this, it) }
            .doOnSuccess { handleStartDeliveryFilters(this, savedInstanceState, arguments, it) }
            .subscribe({ }, { })
    }

    override fun loadRange(curPage: Int) {
        // Offset is the number of items before this page, e.g. pageSize 20 and curPage 2 give 40.
        val offSet: Long = pageSize * curPage
        // With no goodsFilter nothing is requested and the list state is left unchanged.
        goodsFilter?.let { filter ->
            safeSubscribe(
                ::goodsDisposable,
                {
                    provideDeliveryFiltersRequest()
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            // Stored as a side effect before the goods request so that later
                            // rendering, including the recommendation checks, sees the same
                            // delivery filters.
                            deliveryFilters = it
                            provideExpressDataRequest()
                                .subscribeOn(Schedulers.io())
                        }
                        .flatMap {
                            // Kept on the model so the success handler can pass it to
                            // expressDelegate.
                            expressData = it
                            // The six sources run in parallel on the io scheduler; if any one
                            // fails, the zip fails and handleLoadRangeError runs instead of the
                            // success branch.
                            Single.zip(
                                provideGoodsListRequest(offSet, filter)
                                    .flatMap {
                                        // Promo conditions depend on the goods list, so they are
                                        // chained after it rather than zipped alongside.
                                        loadPromoConditions(goodsList = it).map { promoConditions -> Pair(it, promoConditions) }
                                    }
                                    .subscribeOn(Schedulers.io()),
                                provideBasketRequest()
                                    .subscribeOn(Schedulers.io()),
                                provideTopCarouselBannersRequest().subscribeOn(Schedulers.io()),
                                provideGoodsListBannersRequest().subscribeOn(Schedulers.io()),
                                provideHitsRecommendationsRequest().subscribeOn(Schedulers.io()),
                                providePersonalRecommendationsRequest().subscribeOn(Schedulers.io()),
                            ) { goodsListPair, basket, topCarouselBanners, goodsListBanners, hitsRecommendations, personalRecommendations ->
                                val (goodsList, promoConditions) = goodsListPair
                                // An empty promo conditions list is stored as null in the
                                // Response.
                                Response(
                                    goodsList = goodsList,
                                    basket = basket,
                                    topCarouselBanners = topCarouselBanners,
                                    goodsListBanners = goodsListBanners,
                                    promoConditions = if (promoConditions.isEmpty()) null else promoConditions,
                                    hitsRecommendationsModel = hitsRecommendations,
                                    personalRecommendationsModel = personalRecommendations
                                )
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { handleLoadRangeStart(this, curPage, it) }
                        .subscribe(
                            {
                                // curPage is updated only on success, so a failed page leaves the
                                // previous page number in place.
                                this.curPage = curPage
                                handleGoodsListResponse(it)
                                expressDelegate.handleExpressData(expressData, app)
                                bannerDelegate.handleBannersResponse(it)
                                promoConditionsDelegate.handlePromoConditionsResponse(it)

                                // Refresh mode and default sort are settled only when the first
                                // page loads.
                                if (curPage == 0) {
                                    handleRefresh()

                                    // When no sort is chosen, the category's default sort from the
                                    // response is adopted by replacing goodsFilter with a copy, so
                                    // later pages request the same order.
                                    if (filter.goodsSortType == null) {
                                        goodsFilter = filter.copy(
                                            goodsSortType = GoodsSortType
                                                .fromCategoryDefaultSort(
                                                    it.goodsList.meta.defaultSort
                                                )
                                        )
                                    }
                                }

                                // Sent after every successful page, not only the first.
                                sendViewCategoryOfCatalogAnalyticsEvent()
                                handleTopData()

                                // Only the first page scrolls the list back to the top.
                                goodsToRecycler(scrollToTop = curPage == 0)
                            },
                            { handleLoadRangeError(this, curPage, it) }
                        )
                }
            )
        }
    }

    // A null alias counts as non-sale; when the alias is not a sale listing and category is null,
    // no event is sent.
    private fun sendViewCategoryOfCatalogAnalyticsEvent() {
        // the sale listing is reported to Galvenor under a fixed category id
        if (goodsFilter?.categoryAlias.orEmpty().contains("sortforsale")) {
            galvenorAnalytics.sendCategory(GALVENOR_PROMO_CATEGORY_ID)
            analytics.sendActionsView()
        } else {
            category?.let { cat ->
                galvenorAnalytics.sendCategory(cat.id)
                analytics.sendCategoryView(cat.level.toString(), cat.title.orEmpty())
            }
        }
    }

    private fun sendViewCategoryOfCatalogRocketAnalyticsEvent(id: BigDecimal) {
        // Sends a Rocket category view for id, observed on the main thread, and passes the
        // resulting Disposable to track.
        track { rocketAnalyticsInteractor.source.categoryView(id).observeMain().subscribe() }
    }

    override fun goodsToRecycler(scrollToTop: Boolean) {
        // isEnd is computed once and the same value goes to whichever recycler state is set below.
        val isEnd = isEnd()
        // When no goods list is loaded, the request and recycler states are left as they are.
        goodsList?.items?.let { goods ->
            if (goods.isEmpty()) {
                // An empty page shows the empty filter-result image with titleRes 0 and sets the
                // recycler idle with no items.
                requestState.toEmpty(
                    RequestState.Empty(
                        imageResDrawable = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_filter_result,
                        titleRes = 0
                    )
                )
                goodsRecyclerViewState.toIdle(
                    data = emptyList(),
                    isEnd = isEnd,
                    page = curPage
                )
            } else {
                // Items are assembled in order: subcategories, filter state, goods, banners; gaps
                // are then filled and recommendations are added last.
                val items = mutableListOf<RecyclerItem>()

                subCatsDelegate.categoriesToRecycler(goods)
                subCatsDelegate.addCategoriesState(items)

                filtersDelegate.addGoodsFilterState(items)

                addGoods(items, goods)
                bannerDelegate.addBannersToGoodsList(items)

                fillGapes(items)
                // personal recommendations go further down when the hits block may precede them
                var recommendationsSpanCount = 3
                // The hits block is considered only when there are more than 12 goods. Personal
                // recommendations then use span 6 whether or not hits were actually added; e.g. 10
                // goods gives span 3 with no hits, 13 goods gives hits at 3 and personal at 6.
                if (goods.size > 12) {
                    // Requires non-empty hits, delivery filters known and not selected, and no
                    // shops filter; a null deliveryFilters or goodsFilter fails the == false
                    // checks and blocks the block.
                    getRecommendedHitsGoodsList()?.let { model ->
                        if (model.goods.isNotEmpty() &&
                            deliveryFilters?.isSelected == false &&
                            goodsFilter?.hasShopsFilter() == false
                        ) {
                            addRecommendations(items, goods, model, 3, Analytics.RecommendationsAnalyticsSource.ProductsListingHits)
                        }
                    }
                    recommendationsSpanCount = 6
                }

                // Uses the same three conditions as the hits block.
                getPersonalRecommendedGoodsList()?.let { model ->
                    if (model.goods.isNotEmpty() &&
                        deliveryFilters?.isSelected == false &&
                        goodsFilter?.hasShopsFilter() == false
                    ) {
                        addRecommendations(items, goods, model, recommendationsSpanCount, Analytics.RecommendationsAnalyticsSource.ListingRecommendations)
                    }
                }

                goodsRecyclerViewState.toIdle(
                    data = items,
                    isEnd = isEnd,
                    page = curPage
                )
                // The request state goes idle only here; the empty branch switches it to the empty
                // state instead.
                requestState.toIdle()
            }
        }

        // The scroll action is emitted even when no goods list is loaded.
        if (scrollToTop) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(sameItem = false)
        }
    }

    // Sale listings are named by the actions string resource; otherwise the loaded list's title is
    // used, or an empty name when none is loaded.
    override fun getListingName(): String =
        if (goodsFilter?.categoryAlias?.contains("sortforsale") == true) {
            app.getString(ru.melvilor.dmbonus.zoo.R.string.actions)
        } else {
            goodsList?.meta?.title.orEmpty()
        }

    companion object {
        const val FILTERS_ID = "FILTERS_ID"

        private const val GALVENOR_PROMO_CATEGORY_ID = "actions"

        private fun handleStartError(model: CatalogGoodsListViewModel, e: Throwable) {
            // The retry action restarts loading through loadInitial, and the current recycler
            // state is handed to the error state; the throwable itself is not used.
            model.requestState.toError(
                app = model.app,
                retryFun = {
                    model.loadInitial()
                },
                recyclerState = model.goodsRecyclerViewState.value
            )
        }

        private fun handleStartLoading(model: CatalogGoodsListViewModel, d: Disposable) {
            // The loading state is given the current recycler state and a delay argument of 1000.
            model.requestState.toLoading(model.goodsRecyclerViewState.value, delay = 1000)
        }

        private fun handleStartDeliveryFilters(
            model: CatalogGoodsListViewModel,
            savedInstanceState: Bundle?,
            arguments: Bundle,
            deliveryFilters: DeliveryFilters?
        ) {
            // Stored before either branch so that handleDeliveryFilters and rendering read the
            // fresh value.
            model.deliveryFilters = deliveryFilters

            // An uninitialised recycler state means a first start; otherwise the view model
            // already holds data from an earlier start.
            if (!model.goodsRecyclerViewState.isInited) {
                model.bannerDelegate.resetBannerViewState()
                model.promoConditionsDelegate.resetBannerViewState()
                model.shopsFilterDelegate.resetFilterShopTypeViewState()
                // Banner, promo and shop-type states are reset along with the recycler so no stale
                // content shows before the first load.
                model.goodsRecyclerViewState.value = InfinityState()

                // Saved state takes precedence over the arguments under the same key.
                model.goodsFilter = savedInstanceState?.getParcelable("GOODS_FILTER_STATE_KEY")
                    ?: arguments.getParcelable("GOODS_FILTER_STATE_KEY")
                // A deep copy, so later edits to goodsFilter leave the initial filter as a
                // separate baseline.
                model.goodsFilterInitial = model.goodsFilter?.deepCopy()

                model.handleDeliveryFilters()
                model.fillFiltersWithSelectedShopsOld()
                model.handleTopData()
                model.loadInitial()
            } else {
                // On a repeated start the screen is rebuilt from cached data, and reloaded only
                // when needReloadOnStart says so.
                model.handleDeliveryFilters()
                model.sendViewCategoryOfCatalogAnalyticsEvent()
                model.handleTopData()
                model.goodsToRecycler()

                if (model.needReloadOnStart()) {
                    model.loadInitial()
                }
            }
        }

        private fun handleLoadRangeStart(
            model: CatalogGoodsListViewModel,
            page: Int,
            disposable: Disposable
        ) {
            // Marks the requested page as loading before the request state takes the recycler
            // snapshot.
            model.goodsRecyclerViewState.toPageLoading(page)
            model.requestState.toLoading(recyclerState = model.goodsRecyclerViewState.value)
        }

        private fun handleLoadRangeError(
            model: CatalogGoodsListViewModel,
            page: Int,
            throwable: Throwable
        ) {
            // Banners, promo conditions and express data are reset, since the zip produced none of
            // them.
            model.bannerDelegate.handleBannersResponseError()
            model.promoConditionsDelegate.handlePromoConditionsResponseError()
            model.expressDelegate.reset()

            model.goodsRecyclerViewState.toPageError(
                page = page,
                data = when (page) {
                    // A failed first page clears the list data; a failed later page passes null
                    // data.
                    0 -> emptyList()
                    else -> null
                }
            )
            // Retry always restarts from loadInitial rather than the failed page.
            model.requestState.toError(
                app = model.app,
                retryFun = {
                    model.loadInitial()
                },
                recyclerState = model.goodsRecyclerViewState.value
            )
        }
    }
}
