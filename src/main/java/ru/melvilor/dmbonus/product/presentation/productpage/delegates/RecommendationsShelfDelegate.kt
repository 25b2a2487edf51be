/*
 * Drives the product page's endless recommendations feed. loadRange builds a shelf request for the
 * endless-feed placement and collects the presenter's shelf flow on the delegate's scope. Each
 * data emission updates the loading and pagination fields, records received items in itemCache,
 * and replaces or merges the stored content state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter

class RecommendationsShelfDelegate(
    internal val shelfDelegate: RetailRocketShelfPresenter
) : ProductProviderDelegate(), RecyclerAdapter.OperationsCallBack {
    internal var hasMore: Boolean = false
    private var pendingOffset: Int = 0
    internal var loading: Boolean = false
    private var firstVisible: Int = -1
    private var lastVisible: Int = -1
    private var contentState: RecommendShelfState.ContentState? = null
    private var loadJob: Job? = null

    private var lastOffset: Int? = null
    private var lastLimit: Int? = null

    /**
     * Resolved once on first access; a null result is cached too, so later loads keep stopping
     * early.
     */
    private val productDelegate: ProductDelegate? by lazy { adsProductDelegate() }
    private val recommended by lazy { adsRecommended() }
    private val adapter by lazy { adsRvAdapter() }
    private val context by lazy { adsContext() }

    /**
     * Works as a set of items already received; the values are empty-string placeholders.
     */
    internal val itemCache : MutableMap<Any, Any> = mutableMapOf()

    override fun loadRange(offset: Int) {
        val productProviderDelegate = productProvider
        // A provider that exists but is not ready ends the call without touching loading; a null
        // provider does not block the load.
        if (productProviderDelegate != null && !productProviderDelegate.isReady()) return
        loading = true
        pendingOffset = offset
        parentListener?.onSuccess()
        val productDelegate = productDelegate
        if (productDelegate == null) {
            loading = false
            return
        }
        val placement = ProductPlacements.endlessFeed
        val analyticsData = RecommendShelfInput.ShelfAnalyticsData(
            source = Analytics.AnalyticsEventType.EndlessFeed,
            page = AnalyticsPage.PRODUCT_DETAILS
        )
        val shelfInput = RecommendShelfInput(
            productDelegate,
            placement,
            RecommendShelfInput.ShelfParams(
                productIds = productProvider?.productIds,
                offset = contentState?.pagination?.offset
            ),
            analyticsData,
            null,
            null,
            null
        )
        // Cancelling the earlier job keeps a slower, older response from overwriting state built
        // by the newer request.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            shelfDelegate.getShelf(shelfInput).collect {
                // Emissions other than Data are ignored, so loading stays true until data arrives.
                if (it is Data<Shelf2>) {
                    loading = false
                    val shelf = it.data
                    lastOffset = offset
                    lastLimit = shelf.ui.limit
                    hasMore = shelfDelegate.hasMore(shelf, offset, shelf.ui.limit)

                    val items = shelf.items.firstOrNull()?.loadItems()
                    // Items are cached before the merge below. At offset 0 the new state replaces
                    // the old one; otherwise cached previous items that are not ILoadingItem
                    // entries are kept, uncached new goods are appended, the new list is used if
                    // that is empty, and lastVisible becomes offset - 1 (offset 20 gives 19). With
                    // no previous state the result is null.
                    items?.forEach { itemCache.put(it, "") }

                    // при первой загрузке чистим и перестраиваем блок сразу
                    contentState = if (offset == 0) (shelf.ui as? RecommendShelfState.ContentState) else {
                        (shelf.ui as? RecommendShelfState.ContentState)?.let { newState ->
                            contentState?.let { prevState ->
                                newState.copy(
                                    items =
                                    prevState.items
                                        .filter { it !is ILoadingItem && itemCache.containsKey(it) }
                                        .plus(newState.items.mapNotNull {
                                            (it as? BaseGoodItem)?.takeIf { item -> !itemCache.containsKey(item) }
                                        })
                                        .ifEmpty { newState.items }
                                        .also { lastVisible = offset-1 }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
