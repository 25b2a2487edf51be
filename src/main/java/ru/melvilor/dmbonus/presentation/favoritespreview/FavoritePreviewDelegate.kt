/*
 * Publishes the favorites section as a LiveData list of recycler items, or null when there is
 * nothing to show or a load fails. Favorites are fetched from the interactor's repository one page
 * at a time, and each page is kept in a map sorted by page number. Every kept page is then
 * flattened into product cards placed under a clickable title. The subscriptions in init clear the
 * kept pages and reload from page 0 whenever the favorites or the login state change.
 * GoodsDelegate supplies each card's favorite and basket state and its click handlers. goodsList,
 * loadedPages and currentPage are shared state and are reset together by clearData.
 */
package ru.melvilor.dmbonus.presentation.favoritespreview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import d10.FavoritesInteractor
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import gy.AuthStateInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.ContextColors
import kz.LocationRepository
import ru.melvilor.dmbonus.model.favorites.FavoriteExpandParams
import ru.melvilor.dmbonus.model.favorites.toGoodsList
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.ViewUtils
import yd.RxUtils
import ru.melvilor.dmbonus.analytics.Analytics
import java.util.EnumSet

/**
 * Subscriptions are registered through the delegated DisposableHost, and scroll keepers come from
 * a single SimpleProvider owned by this instance.
 */
class FavoritePreviewDelegate(
    private val app: Application,
    private val favoritesInteractor: FavoritesInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val locationRepository: LocationRepository,
    private val goodsDelegate: GoodsDelegate,
    private val nav: Navigator,
    private val analytics: Analytics
) : DisposableHost by DisposableDelegate(), RxRefreshable, ScrollKeeper.Provider {

    /**
     * Set to true after a load succeeds or fails. Set back to false only when refresh starts.
     */
    var isProcessed: Boolean = false
    /**
     * Holds the page most recently loaded, not the highest one. startObservers rebuilds the state
     * for this page.
     */
    private var currentPage: Int = 0
    private var goodsList: GoodsList? = null
    /**
     * Sorted by page number, so flattening the values keeps the pages in order whatever order they
     * arrive in. Loading the same page again replaces its entry instead of adding a second copy.
     */
    private val loadedPages = sortedMapOf<Int, GoodsList>()

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private val _favoritesState = MutableLiveData<List<RecyclerItem>?>()
    val favoritesState: LiveData<List<RecyclerItem>?>
        get() = _favoritesState

    /**
     * Ten placeholder cards, each 148 by 332 dp. Their ids run from favorite_shimmer_0 to
     * favorite_shimmer_9 and differ only by the index.
     */
    private val shimmerItems = List(SHIMMERS_COUNT) { i ->
        ShimmerItem.State("favorite_shimmer_$i", ViewUtils.dpToPx(148f), ViewUtils.dpToPx(332f), R.drawable.background_rounded_corner_squeeze)
    }

    init {
        // A first load is started only if the user is already logged in at construction. Otherwise
        // the login-state subscription below performs the load.
        if (authStateInteractor.isLoggedIn()) {
            safeSubscribe {
                reloadFavorites(showShimmers = true).p()
            }
        }
        safeSubscribe {
            favoritesInteractor.onFavoritesChanged()
                // Skips the initial emission, reacting only to later changes
                .skip(1)
                .switchMapCompletable {
                    // Pages are cleared before reloading from page 0, so items from the previous
                    // list are not merged with the new one.
                    clearData()
                    reloadFavorites(showShimmers = false).n()
                }
                .p()
        }
        safeSubscribe {
            authStateInteractor.onLoggedInStateChanged()
                .switchMapCompletable { isLoggedIn ->
                    clearData()
                    // On logout nothing is requested, and the published state becomes null.
                    if (isLoggedIn) {
                        reloadFavorites(showShimmers = true).n()
                    } else {
                        wv.h_2 {
                            _favoritesState.value = null
                        }
                            .t(nv.b_2.b())
                    }
                }
                .p()
        }
    }

    /**
     * Resets every piece of paging state at once. goodsList, loadedPages and currentPage must
     * always describe the same set of loaded pages.
     */
    private fun clearData() {
        goodsList = null
        loadedPages.clear()
        currentPage = 0
    }

    private fun reloadFavorites(showShimmers: Boolean): ov.b_2 {
        return loadFavorites(0, showShimmers)
    }

    /**
     * The request's first argument is the offset, page times PAGE_SIZE. For example, page 2 asks
     * from offset 20, and page 0 from offset 0.
     */
    private fun loadFavorites(page: Int, showShimmers: Boolean): ov.b_2 {
        val favorites = RxUtils.applySchedulers(
            favoritesInteractor.favoritesRepository.getFavorites(
                page * PAGE_SIZE,
                page,
                EnumSet.of(FavoriteExpandParams.PRODUCTS)
            )
        )
        // The placeholder cards are shown only when the caller asks for them. Silent reloads and
        // loadRange keep the current list on screen.
        val withShimmers = bw.j_2(favorites) {
            if (showShimmers) {
                updateStateWithShimmers()
            }
        }
        val withResult = bw.k_2(withShimmers) { favoritesList ->
            goodsList = favoritesList.toGoodsList(locationRepository.getCurrentRegion().iso)
            goodsList?.let { loadedPages[page] = it }
            currentPage = page
            updateState(page)
        }
        // On failure all paging state is dropped, the load is marked as processed, and the state
        // becomes null, so no stale pages stay visible.
        val withErrorHandling = bw.h_2(withResult) {
            clearData()
            isProcessed = true
            _favoritesState.value = null
        }
        return wv.k_2(withErrorHandling)
    }

    /**
     * Passed to the recycler container as its loadRange callback, so the container requests
     * further pages by number.
     */
    fun loadRange(page: Int) {
        safeSubscribe {
            loadFavorites(page, showShimmers = false).p()
        }
    }

    private fun sendAnalyticsClickEvent() {
        analytics.clickFavoritesMainTitle()
    }

    /**
     * Only whether goodsList is null is checked. The cards themselves are built from every page in
     * loadedPages, not only the latest one.
     */
    private fun updateState(page: Int) {
        isProcessed = true
        val goods = goodsList
        if (goods != null) {
            val allItems = loadedPages.values.flatMap { it.items }
            // If every loaded page came back empty, the state is null instead of a title over an
            // empty container.
            if (allItems.isEmpty()) {
                _favoritesState.value = null
            } else {
                // The total comes from the meta of the most recent page. For example, with 20
                // items loaded and a length of 25, isLastPage is false, and after a page of 5 more
                // it becomes true. A null length counts as 0, so any non-empty list is then marked
                // as the last page.
                val totalCount = goods.meta.length ?: 0
                val fakes = mutableListOf<GoodItem.State.Full>()
                val data = allItems
                    .map { item ->
                        GoodItem.State.Full(
                            goods = item,
                            layoutProperties = DesignTokens.goodItemPaddings,
                            badgeStatus = GoodItem.Type.FAVORITES,
                            label = null,
                            favorite = goodsDelegate.isFavorite(item),
                            deliveryInfo = goodsDelegate.getGoodBasketState(item),
                            backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorSqueeze,
                            isFavoriteVisible = true,
                            isBuyVisible = true,
                            isPriceVisible = true,
                            tags = null,
                            isCompact = false,
                            onCountClick = goodsDelegate::countClicked,
                            onBuyClick = goodsDelegate::buyClickedPrice,
                            onBuyCountClick = goodsDelegate::buyClicked,
                            onPlusClick = goodsDelegate::plusClicked,
                            onMinusClick = goodsDelegate::minusClicked,
                            onTagClick = goodsDelegate::tagClicked,
                            onOpen = {
                                nav.openProduct(
                                    goodsId = it.id,
                                    goodsCode = it.code,
                                    parentId = it.parentId,
                                    goods = it,
                                    analyticsSource = Analytics.DeepLinkSource.FAVORITES_ON_MAIN
                                )
                            },
                            onFavoriteClick = {
                                goodsDelegate.favoriteClicked(it, true)
                            }
                        )
                    }
                // The container shows the goods from every page loaded so far.
                fakes += data

                // The container keeps the id favorites and the same scroll keeper used by the
                // placeholder state.
                _favoritesState.value = listOf<RecyclerItem>(
                    ClickableTitle.State(
                        "favorites_title",
                        app.getString(ru.melvilor.dmbonus.zoo.R.string.favorites),
                        R.drawable.ripple_dark_rounded_8dp,
                        DesignTokens.sidePaddings,
                        {
                            // Analytics is sent before navigating to the full favorites list.
                            sendAnalyticsClickEvent()
                            nav.openFavoritesGoodsList()
                        }
                    ),
                    RecyclerContainerItem.State(
                        id = "favorites",
                        scrollKeeper = scrollKeeperFor("favorites"),
                        disallowInterceptTouchEvent = false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear,
                        recyclerState = InfinityState(
                            items = fakes,
                            page = page,
                            isLastPage = fakes.size >= totalCount
                        ),
                        background = ContextColors.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorSqueeze),
                        padding = DesignTokens.containerPaddings,
                        loadRange = ::loadRange,
                        more = {
                            analytics.viewFavoritesMain()
                        }
                    )
                )
            }
        }
    }

    /**
     * The placeholder state has no title, and it is fixed at page 0 with isLastPage set to true.
     */
    private fun updateStateWithShimmers() {
        _favoritesState.value = listOf(
            RecyclerContainerItem.State(
                id = "favorites",
                scrollKeeper = scrollKeeperFor("favorites"),
                disallowInterceptTouchEvent = false,
                layoutType = RecyclerContainerItem.LayoutType.Linear,
                recyclerState = InfinityState(
                    items = shimmerItems,
                    page = 0,
                    isLastPage = true
                ),
                background = -1,
                padding = DesignTokens.sidePaddings,
                decorations = listOf(HorizontalGridListDecoration(ViewUtils.dpToPx(8), 1))
            )
        )
    }

    fun addProvider(provider: GoodsDelegate.Provider) {
        goodsDelegate.setProvider(provider)
    }

    override fun onCleared() {
        goodsDelegate.stopObservers()
    }

    /**
     * Unlike the login path, a refresh reloads page 0 without placeholder cards, so the old list
     * stays published until new data replaces it.
     */
    override fun refresh(): ov.b_2 {
        isProcessed = false
        return wv.h_2(::clearData)
            .t(nv.b_2.b())
            .m(mw.a_2.c)
            .c(reloadFavorites(showShimmers = false))
    }

    /**
     * Whenever goodsDelegate reports a change, the cards for the pages already loaded are rebuilt
     * with fresh favorite and basket state.
     */
    fun startObservers() {
        goodsDelegate.startObservers {
            updateState(currentPage)
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper =
        scrollKeeperProvider.scrollKeeperFor(id)

    companion object {
        // Used as the offset step in loadFavorites. Changing it shifts which items each page
        // number covers.
        private const val PAGE_SIZE = 10
        private const val SHIMMERS_COUNT = 10
    }
}
