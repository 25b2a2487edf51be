/*
 * Shows the user's favorite goods as a paged list. When favorites remain, a personal
 * recommendations block is added at the end; when none remain, an empty screen appears with its
 * own recommendations. start sets up the header and filters, renders the current goodsList, then
 * calls loadInitial, which leads into loadRange. loadRange zips a favorites page, the basket
 * status and the empty-placement recommendations on the io scheduler. It then fetches personal
 * recommendations for the page's goods ids and switches to the main thread. handleResponse stores
 * both recommendation models in fields that goodsToRecycler reads, so they are set before each
 * render it triggers.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites

import ru.melvilor.dmbonus.analytics.Analytics
import ads.AdsRepository
import android.app.Application
import android.os.Bundle
import basket.BasketRepository
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import favorites.FavoritesInteractor
import goodslist.GoodsListRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import promoconditions.PromoConditionsRepository
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.favorites.FavoriteExpandParams
import ru.melvilor.dmbonus.model.favorites.toGoodsList
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.zoo.R as RDesign
import sources.RecommendationSource
import stores.StoresRepository
import userfilters.UserFiltersRepository

/**
 * Every dependency is passed to BaseGoodsListViewModel; only the few this class uses directly are
 * also kept as private fields.
 */
class FavoritesGoodsListViewModel(
    private val basketRepository: BasketRepository,
    private val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val favoritesInteractor: FavoritesInteractor,
    val analytics: Analytics,
    storesRepository: StoresRepository,
    goodsDelegate: GoodsDelegate,
    adsRepository: AdsRepository,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    dmPreferences: AppPreferences,
    goodsListRepository: GoodsListRepository,
    userFiltersRepository: UserFiltersRepository,
    promoConditionsRepository: PromoConditionsRepository,
    deepLink: DeepLinkHandler,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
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
    analytics,
) {
    // Constant listing name given to the base class for this screen.
    override val listingName: String
        get() = "favorites"

    // Each request asks for 100 favorites, and loadRange uses this as the offset step, so page 2
    // starts at offset 200.
    override val pageSize: Int
        get() = 100

    // Both fields start as EMPTY and are replaced only in handleResponse, where a null from the
    // response falls back to EMPTY, so goodsToRecycler can read goods without null checks.
    private var emptyRecommendations: RecommendationModel = RecommendationModel.EMPTY
    private var personalRecommendations: RecommendationModel = RecommendationModel.EMPTY

    // State for the recommendations under the empty-favorites screen, where null means none are
    // shown; only the empty branch of goodsToRecycler writes it.
    private val _emptyFavoriteRecommendations = MutableStateFlow<GoodsRecommendationsListItem.State?>(null)
    val emptyFavoriteRecommendations: StateFlow<GoodsRecommendationsListItem.State?> = _emptyFavoriteRecommendations

    init {
        // Observers get a NO_FILTERS refresh state and an empty InfinityState before any page has
        // loaded.
        refreshState.value = RefreshState.NO_FILTERS
        goodsRecyclerViewState.value = InfinityState()
    }

    // Base start runs first, then the header and filters are set. The current goodsList is
    // rendered next, which does nothing while goodsList or its items are null. The network load
    // comes last.
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        handleTopData()
        goodsToRecycler()
        loadInitial()
    }

    override fun handleTopData() {
        shopsFilterDelegate.handleFilterShopTypeViewState()
        handleCategoryViewState()
        filtersDelegate.handleFilterViewState()
    }

    private fun handleCategoryViewState() {
        categoryViewState.value = CategoryTop.fromFavorite(app)
    }

    override fun goodsToRecycler(scrollToTop: Boolean) {
        val isEnded = isEnd()
        // When goodsList or its items are null, nothing below is rendered; only the scroll action
        // at the end can still fire.
        goodsList?.items?.let { goodsList ->
            val goodsForDisplay =
                goodsList.filter { goodsItem ->
                    goodsDelegate.isFavorite(goodsItem)
                }

            if (goodsForDisplay.isEmpty()) {
                // Empty screen with a message, an icon and a button that opens the catalog.
                val emptyState = RequestState.Empty(
                    app.getString(R.string.favorite_add_goods),
                    drawableResId = R.drawable.ic_favorites_empty,
                    visibleButton = BigButtItem.State(
                        textColorResId = RDesign.color.blue,
                        text = app.getString(R.string.basket_goto_catalog),
                        textSize = BigButtItem.TEXT_SIZE_20,
                        onClick = { nav.openCatalog() },
                    )
                )
                requestState.toEmpty(emptyState)

                // The recycler goes idle with no items but keeps isEnded and curPage.
                // Empty-placement recommendations are published only if they hold goods; otherwise
                // the flow gets null.
                goodsRecyclerViewState.toIdle(listOf(), isEnded, curPage)
                _emptyFavoriteRecommendations.value = if (emptyRecommendations.goods.isNotEmpty()) {
                    recommendationsMapper.getRecommendationGoods(
                        recommendations = emptyRecommendations,
                        delegate = goodsDelegate,
                        viewModel = this,
                        type = RecommendationsMapper.Type.REGULAR,
                        source = Analytics.RecommendationsAnalyticsSource.FavoriteEmpty,
                        isCompact = false,
                        isHorizontal = false,
                    )
                } else {
                    null
                }
            } else {
                // Rows are built in this order: favorite goods, then the gap filling from
                // fillGapes, then the personal recommendations block as the last item.
                val list: MutableList<RecyclerItem> = arrayListOf()

                addGoods(list, goodsForDisplay)

                fillGapes(list)

                var favoriteRecommendations: GoodsRecommendationsListItem.State? = null
                if (personalRecommendations.goods.isNotEmpty()) {
                    // Unlike the empty-state call, isHorizontal is not passed here, so the
                    // mapper's default applies.
                    favoriteRecommendations = recommendationsMapper.getRecommendationGoods(
                        recommendations = personalRecommendations,
                        delegate = goodsDelegate,
                        viewModel = this,
                        type = RecommendationsMapper.Type.REGULAR,
                        source = Analytics.RecommendationsAnalyticsSource.Favorite,
                        isCompact = false,
                    )
                }
                favoriteRecommendations?.let {
                    list.add(it)
                }

                goodsRecyclerViewState.toIdle(list, isEnded, curPage)
                requestState.toIdle()
            }
        }

        // The scroll request is emitted even when goodsList is null and nothing was rendered.
        if (scrollToTop) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction()
        }
    }

    override fun loadRange(curPage: Int) {
        // fromCallable with runBlocking bridges the suspending getRecommendations call into Rx.
        // Because it is subscribed on io, the blocking happens on an io thread. It is built and
        // requested on every page load, not only the first.
        val emptyFavoriteRecommendationsSingle = Single.fromCallable {
            runBlocking {
                recommendationsInteractor.getRecommendations(
                    source = RecommendationSource.Placement.APP_FAVORITES_EMPTY,
                )
            }
        }

        // Offset is pageSize times page, so curPage 3 gives 300; it is widened to Long and
        // narrowed back to Int for the call.
        val from = (pageSize * curPage).toLong()
        safeSubscribe(::goodsDisposable) {
            // zip emits only after all three sources succeed, and any failure goes to
            // handlePageError instead of handleResponse.
            Single.zip(
                favoritesInteractor.favoritesRepository.loadFavorites(
                    pageSize,
                    from.toInt(),
                    EnumSet.of(FavoriteExpandParams.PRODUCTS),
                ).map {
                    // Favorites are converted to a goods list using the iso of the current
                    // location.
                    it.toGoodsList(locationRepository.getCurrentLocation().iso)
                }.subscribeOn(Schedulers.io()),
                basketRepository.getBasketStatus().subscribeOn(Schedulers.io()),
                emptyFavoriteRecommendationsSingle.subscribeOn(Schedulers.io()),
            ) { goodsList, basketStatus, emptyRecommendations ->
                Response(goodsList, basketStatus, emptyFavoriteRecommendations = emptyRecommendations)
            }
                .map {
                    // This runs after zip and before observeOn, so the blocking personal request
                    // stays on the io thread that emitted the zip result.
                    var response = it
                    val goodsList = it.goodsList
                    // Personal recommendations are based on the goods of the loaded page
                    if (goodsList.items.isNotEmpty()) {
                        // The page's goods ids are collected in list order, for example ids a and
                        // b give goodsIds [a, b] for the APP_FAVORITES_SPECIAL placement. An empty
                        // page skips the request and leaves personalFavoriteRecommendations unset
                        // in the response.
                        val goodsIds = ArrayList<String>()
                        for (goods in goodsList.items) {
                            goodsIds.add(goods.goodsId)
                        }
                        val personalRecommendations = runBlocking {
                            recommendationsInteractor.getRecommendations(
                                source = RecommendationSource.Placement.APP_FAVORITES_SPECIAL,
                                goodsIds = goodsIds,
                            )
                        }
                        response = response.copy(personalFavoriteRecommendations = personalRecommendations)
                    }
                    response
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { handlePageLoading(curPage, it) }
                .subscribe(
                    { r -> handleResponse(curPage, r) },
                    { e -> handlePageError(curPage, e) },
                )
        }
    }

    // Marks this page as loading in the recycler state, then hands that state to requestState for
    // its loading display.
    private fun handlePageLoading(curPage: Int, disposable: Disposable) {
        goodsRecyclerViewState.toPageLoading(curPage)
        requestState.toLoading(goodsRecyclerViewState.value)
    }

    private fun handleResponse(curPage: Int, response: Response) {
        // curPage advances only on success, so a failed load leaves the previous page number in
        // place.
        this.curPage = curPage
        // The recommendation fields must be assigned before goodsToRecycler(false) below, since
        // that render reads them; passing false means no scroll action is emitted.
        emptyRecommendations = response.emptyFavoriteRecommendations ?: RecommendationModel.EMPTY
        personalRecommendations = response.personalFavoriteRecommendations ?: RecommendationModel.EMPTY
        // handleGoodsListResponse runs before handleTopData and the render, so both see the newly
        // loaded data.
        handleGoodsListResponse(response)

        handleTopData()

        goodsToRecycler(false)
    }

    private fun handlePageError(curPage: Int, e: Throwable) {
        // On a first-page failure the list is replaced with an empty one; for later pages null is
        // passed instead. The error's retry action calls loadInitial.
        goodsRecyclerViewState.toPageError(curPage, if (curPage == 0) listOf() else null)
        requestState.toError(app, { loadInitial() }, goodsRecyclerViewState.value)
    }

}
