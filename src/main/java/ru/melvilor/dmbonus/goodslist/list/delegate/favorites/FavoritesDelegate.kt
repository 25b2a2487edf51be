/*
 * Supplies the favorites screen's list: it fetches favorite goods in pages of CHUNK_SIZE on the IO
 * dispatcher, converts them for the current region and turns each page into recycler items.
 * loadRange fetches a page, caches it in lastResult, sends trigger analytics and, for the first
 * page only, asks the shelf controller for recommendation shelves in parallel. The controller
 * hands each shelf back through an outShelf callback that stores it in a field; buildPage and
 * buildEmptyList later read those fields. loadStoredGoods replays analytics from the cache instead
 * of fetching again. attachDelegates supplies the product and list delegates that shelf mapping
 * reads, and the lifecycle methods attach and detach observers.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import java.util.EnumSet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerFavoritesTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor
import ru.melvilor.dmbonus.domain.favorites.fetchFavoritesWithParams
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.toGoodsList
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.goodslist.list.delegate.base.CacheException
import ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate
import ru.melvilor.dmbonus.goodslist.list.delegate.base.action.ChangeObserver
import ru.melvilor.dmbonus.goodslist.list.delegate.base.action.RequiredAddressController
import ru.melvilor.dmbonus.goodslist.list.delegate.base.action.RetailRocketShelfController
import ru.melvilor.dmbonus.goodslist.list.delegate.favorites.action.FavoritesTriggerAction
import ru.melvilor.dmbonus.goodslist.list.mapper.EmptyStateMapper
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.FavoritesPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * List delegate of the favorites screen: loads favorite goods page by page
 * and builds the list together with the recommendation shelves.
 */
internal class FavoritesDelegate(
    feature: FeatureFlagManager,
    private val regionsRepository: RegionRepository,
    private val favoriteInteractor: FavoritesInteractor,
    private val basketInteractor: BasketListFacade,
    private val exceptionDelegate: ErrorReporter,
    private val recentlyViewedDelegate: RecentlyViewedDelegate,
    private val addressAction: RequiredAddressController,
    private val shelfAction: RetailRocketShelfController,
    private val emptyStateMapper: EmptyStateMapper,
    private val triggerAnalytics: FavoritesTriggerAction,
    private val navCatalog: CatalogNavigator,
    private val resManager: ResourceProvider,
): BaseDelegate(), ListDelegate {

    /**
     * Set by the shelf for the empty placement and read only by buildEmptyList; stays null until
     * that shelf request succeeds.
     */
    internal var itemsShelf: RecommendShelfState? = null
    private var mayLikeShelf: RecommendShelfState? = null
    /**
     * Despite its name, this field is filled by showFavorites with the special placement's shelf,
     * and addRecentlyViewedShelf appends it below the last page.
     */
    private var recentlyViewedShelf: RecommendShelfState? = null
    /**
     * Nothing in this class assigns it; when it is non-null it leads the empty list, ahead of the
     * favorites shelf.
     */
    internal var headerItem: RecyclerItem? = null

    /**
     * Last fetched page; while non-null, loadStoredGoods returns a CacheException instead of
     * fetching.
     */
    private var lastResult: CacheEntry? = null
    /**
     * Page index of the most recent loadRange call, whether or not it succeeded; buildPage uses it
     * to decide whether the list is fully loaded.
     */
    private var page = 0
    /**
     * Collector started by attachDelegates; it is cancelled before a new one starts and again in
     * onCleared, so at most one runs.
     */
    private var loadJob: Job? = null

    internal val retailRocketEnabled by feature.lazyBooleanFlag(FeatureFlag.RetailRocketRecommendationBlockYouMayLike)

    /**
     * Failures are swallowed by runCatching, so a failed sync does not stop the recently viewed
     * collector that calls this.
     */
    internal suspend fun refreshBasket() {
        runCatching {
            basketInteractor.syncIfNeeded()
        }
    }

    internal suspend fun refreshRecentlyViewed() {
        runCatching {
            recentlyViewedDelegate.loadRecentlyViewed()
        }
    }

    /**
     * The delegate callback launches this same request again in delegateScope, which lets the
     * shelf controller re-request the shelf; any failure is swallowed here.
     */
    internal suspend fun showEmptyState() {
        runCatching {
            shelfAction.showShelf(
                placement = FavoritesPlacements.empty,
                event = Analytics.AnalyticsEventType.FavoriteEmpty,
                siteProductIds = null,
                delegate = { delegateScope.launch { showEmptyState() } },
                outShelf = { itemsShelf = it },
            )
        }
    }

    internal suspend fun showMayLike(goodsList: List<Goods>) {
        runCatching {
            shelfAction.showShelf(
                placement = FavoritesPlacements.mayLike,
                event = Analytics.AnalyticsEventType.FavoriteMayLike,
                siteProductIds = collectGoodsIds(goodsList),
                delegate = { delegateScope.launch { showMayLike(goodsList) } },
                outShelf = { mayLikeShelf = it },
            )
        }
    }

    /**
     * Same pattern as showMayLike, but with the special placement, and the result goes to
     * recentlyViewedShelf.
     */
    internal suspend fun showFavorites(goodsList: List<Goods>) {
        runCatching {
            shelfAction.showShelf(
                placement = FavoritesPlacements.special,
                event = Analytics.AnalyticsEventType.Favorite,
                siteProductIds = collectGoodsIds(goodsList),
                delegate = { delegateScope.launch { showFavorites(goodsList) } },
                outShelf = { recentlyViewedShelf = it },
            )
        }
    }

    /**
     * A dimensionless single-variant item gives its goodsId; any other item, or one whose goodsId
     * is null, gives its first variant's id; items with neither are skipped. An empty result
     * becomes null, so the shelf gets the same null ids as the empty state.
     */
    private fun collectGoodsIds(goodsList: List<Goods>): ArrayList<String>? = goodsList.mapNotNullTo(arrayListOf()) {
        it
            .takeIf { goods -> goods.isDimensionlessSingleVariant() }
            ?.goodsId ?: it.variants?.firstOrNull()?.id
    }.ifEmpty { null }


    /**
     * A page with goods gets the goods and possibly the shelves; an empty page gets the empty
     * state layout.
     */
    override suspend fun attachProductClick(
        goodsList: GoodsList,
        setContentState: (GoodsList, MutableList<RecyclerItem>) -> Unit,
    ): List<RecyclerItem> = if (goodsList.items.isNotEmpty()) buildPage(goodsList, setContentState) else buildEmptyList()

    override fun getCategoryState(): CategoryTop.State = CategoryTop.fromFavorite(resManager)

    override suspend fun loadRange(offset: Int): Result<GoodsList> {
        val result = runCatching {
            page = offset
            // The check is strict: with lastPosition at -1, page 0 triggers onFavoritesShown. Once
            // sendTriggerAnalytics sets lastPosition to 0, a second load of page 0 skips it.
            if (triggerAnalytics.triggerFlag.value && triggerAnalytics.lastPosition < offset) triggerAnalytics.triggerAnalytics.onFavoritesShown()

            // Page index to item offset: page 2 requests items starting at 40.
            val freshness = offset * CHUNK_SIZE
            val goods = fetchFavorites(freshness = freshness)
            // The timestamp slot receives the item offset, for example 40 for page 2, and
            // sendTriggerAnalytics forwards it as the trackable's timestamp.
            lastResult = CacheEntry(goods, offset, freshness.toLong())
            sendTriggerAnalytics(lastResult!!, false)

            // coroutineScope suspends until every launched shelf request finishes, so the first
            // page returns only after its shelves are stored. Favorites and may-like run
            // concurrently.
            if (offset == 0) {
                coroutineScope {
                    if (goods.items.isEmpty()) {
                        launch { showEmptyState() }
                    } else {
                        launch { showFavorites(goods.items) }
                        launch { showMayLike(goods.items) }
                    }
                }
            }
            goods
        }
        result.onFailure {
            // Cancellation is rethrown so the caller's coroutine stops; no error is reported and
            // the parent listener is not notified.
            if (it is CancellationException) throw it
            exceptionDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }
        // The parent listener is notified after failures as well as successes; a failure other
        // than cancellation is only reported and returned in the Result.
        parentListener?.onSuccess()
        return result
    }

    override fun onStart() {
        recentlyViewedDelegate.setupErrorState(
            showProgressAction = null,
            errorReloadAction = { delegateScope.launch { refreshRecentlyViewed() } },
            analyticsPage = AnalyticsPage.PRODUCT_LIST,
        )
        // The location observer is registered only when the third-stage flag is on, but onStop
        // removes the key unconditionally.
        if (addressAction.thirdStageFlag) {
            addressAction.exchanger.observeKey(
                "PERFORM_ACTIONS_AFTER_SAVE_LOCATION",
                ChangeObserver(addressAction)
            )
        }
    }

    override fun onStop() {
        recentlyViewedDelegate.clearCloseCallback()
        addressAction.exchanger.removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
    }

    override fun onCleared() {
        // Stops the recently viewed collector before the shelf state is cleared and the base class
        // tears down delegateScope.
        loadJob?.cancel()
        shelfAction.shelfDelegate.clearState()
        super.onCleared()
    }

    override fun attachDelegates(
        productDelegate: ProductDelegateImpl,
        productProvider: GoodsListViewModel,
        scrollKeeper: GoodsListViewModel,
    ) {
        // Cancelling the previous collector keeps repeated attaches from stacking basket
        // refreshes.
        loadJob?.cancel()
        recentlyViewedDelegate.setProductProvider(productProvider)
        // Every emission of the recently viewed state triggers a basket sync.
        loadJob = recentlyViewedDelegate.stateFlowReadOnly.onEach { refreshBasket() }.launchIn(delegateScope)

        // addFavoriteShelf and addRecentlyViewedShelf pass shelfAction.listDelegate to the mapper,
        // so they read the scroll keeper set here.
        shelfAction.productDelegate = productDelegate
        shelfAction.listDelegate = scrollKeeper
    }

    /**
     * The same 20 used as the page size is returned as the column count.
     */
    override fun getColumnCount(): Int {
        return CHUNK_SIZE
    }

    override fun getChildren(): List<ScreenController> {
        return listOf(recentlyViewedDelegate)
    }

    private suspend fun buildPage(
        goodsList: GoodsList,
        setContentState: (GoodsList, MutableList<RecyclerItem>) -> Unit,
    ): List<RecyclerItem> {
        // Refreshes the required-address state before the page is built, while buildEmptyList
        // clears it instead.
        addressAction.updateRequiredAddress()
        return buildList<RecyclerItem> {
            setContentState(goodsList, this)

            // The last page is loaded: the shelves go below the goods
            val loaded = (page + 1) * CHUNK_SIZE
            // With page 2, loaded is 60. A length of 55 counts as the last page and gets the
            // shelves; a length of 61 does not. A missing length counts as 0, so the shelves are
            // always appended.
            if (goodsList.meta.length.orZeroInt() <= loaded) {
                addRecentlyViewedShelf(this)
                appendMayLike(this)
            }
        }
    }

    private suspend fun buildEmptyList(): List<RecyclerItem> {
        // Hides the receiving-control address item while there are no favorites.
        addressAction.stateFlow.value = null

        return buildList<RecyclerItem> {
            headerItem?.let { add(it) }
            addFavoriteShelf(this)
            appendMayLike(this)

            // The margin is used only when a header or shelf was added; the empty state is then
            // inserted at the front, ahead of them.
            val top = if (isNotEmpty()) thresholdPx else null

            add(
                index = 0,
                element = emptyStateMapper.createEmptyState(
                    topMargin = top,
                    iconRes = R.drawable.ic_art_favs,
                    titleRes = ru.melvilor.dmbonus.zoo.R.string.favorite_add_goods,
                    onCatalogClick = navCatalog::openCatalog,
                )
            )
        }
    }

    // Goods network

    private suspend fun fetchFavorites(freshness: Int): GoodsList {
        val flags = EnumSet.of(FavoriteExpandParams.PRODUCTS)
        // The saved address is sent to the server only while the third-stage flag is on; otherwise
        // the request carries no location.
        val userLocation = addressAction.preferences.requiredAddressData.let {
            if (addressAction.thirdStageFlag) it else null
        }
        val favorites = withContext(Dispatchers.IO) {
            favoriteInteractor.fetchFavoritesWithParams(
                limit = CHUNK_SIZE,
                offset = freshness,
                expand = flags,
                userLocation = userLocation,
            )
        }
        // The region lookup runs after the network call, on the caller's dispatcher.
        return favorites.toGoodsList(regionsRepository.getCurrentRegion().iso)
    }

    // Goods state

    private fun sendTriggerAnalytics(result: CacheEntry, fromCache: Boolean) {
        val goods = result.goodsList.items
        val page = result.page
        val timestamp = result.timestamp
        // Unlike the check in loadRange, this uses <=, so replaying the same page from cache is
        // reported again with fromCache set.
        val shouldReport = triggerAnalytics.triggerFlag.value && triggerAnalytics.lastPosition <= page
        if (shouldReport) {
            // Recording the page here also blocks onFavoritesShown for any later page whose index
            // does not exceed it.
            triggerAnalytics.lastPosition = page
            val dataForAnalytics = goods.map {
                TriggerFavoritesTrackable.FavoritesItem(
                    productId = it.id,
                    brandId = it.brandId ?: "",
                    categoryIds = it.categoriesIds ?: listOf()
                )
            }
            triggerAnalytics.triggerAnalytics.trackFavoritesView(TriggerFavoritesTrackable(ArrayList(dataForAnalytics), timestamp), fromCache)
        }
    }

    private suspend fun addFavoriteShelf(items: MutableList<RecyclerItem>) {
        val data = itemsShelf ?: return
        // A mapper result that is not a RecyclerItem is dropped without adding anything.
        val shelf = shelfAction.shelfMapper.mapShelf(data, shelfAction.listDelegate, null) as? RecyclerItem
        shelf?.also { items.add(it) }
    }

    private suspend fun addRecentlyViewedShelf(items: MutableList<RecyclerItem>) {
        val data = recentlyViewedShelf ?: return
        val shelf = shelfAction.shelfMapper.mapShelf(data, shelfAction.listDelegate, null) as? RecyclerItem
        shelf?.also { items.add(it) }
    }

    private fun appendMayLike(items: MutableList<RecyclerItem>) {
        val data = mayLikeShelf ?: return
        // The feature flag gates only this shelf, and the mapper may return several items, all of
        // which are appended.
        if (!retailRocketEnabled) return
        val both = shelfAction.shelfItemsMapper.toRecyclerItems(data)
        items.addAll(both)
    }

    override suspend fun loadStoredGoods(): Result<GoodsList> {
        val cached = lastResult
        return if (cached != null) {
            sendTriggerAnalytics(cached, true)
            // The failure tells the caller to reuse the goods it already holds; analytics are
            // still sent, marked as coming from cache.
            Result.failure(CacheException())
        } else {
            // lastPosition is reset after the load, whether it succeeded or failed, so the next
            // loadRange(0) passes the strict check in loadRange and fires onFavoritesShown again.
            loadRange(0).also { triggerAnalytics.lastPosition = -1 }
        }
    }

    override fun getReceivingControlState(): StateFlow<ReceivingControlItemV2.State?> = addressAction.state

    class CacheEntry(val goodsList: GoodsList, val page: Int, val timestamp: Long)

    companion object {
        /**
         * Used as the request limit, as the multiplier from page index to item offset, and as the
         * column count.
         */
        private const val CHUNK_SIZE = 20

        /** Top margin of the empty state when other items are above it. */
        @JvmField
        val thresholdPx = DimensionUtils.dpToPx(500.dp)
    }

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.FAVORITES

    override fun getProductViewFrom(): Analytics.ProductViewFrom = Analytics.ProductViewFrom.Favorites(0)
}
