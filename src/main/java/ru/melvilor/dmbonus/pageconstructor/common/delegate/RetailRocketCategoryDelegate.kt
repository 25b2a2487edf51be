/*
 * Loads recommendation shelves for the page constructor's RetailRocket blocks and turns them into
 * list items. mapShelves picks out those blocks and, through toShelfMap, runs showShelf for each
 * one concurrently, keying the results by placement and category URL. createShelfItems later looks
 * up a shelf by the same key in the block state and maps it to at most one recycler item.
 * showShelf builds the shelf request and narrows it to one category when the block has a category
 * URL; extractCategoryId resolves that category through the listing id and a remote category
 * fetch. On smart-product pages, a non-null shelfCache replaces the whole load.
 */
package ru.melvilor.dmbonus.pageconstructor.common.delegate

import android.net.Uri
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.categories.CategoryRemoteSource
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.mapper.ListingIdExtractor
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData as BlockState
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState as Shelf
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.ShelfModelLookup
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RetailRocketCategoryDelegate(
    private val categoryRepository: CategoryRemoteSource,
    private val shelfDelegate: RetailRocketShelfPresenter,
    private val exceptionDelegate: ErrorReporter,
    private val categoryMapper: ListingIdExtractor,
    private val resManager: ResourceProvider,
) {

    /**
     * When non-null, mapShelves returns this map unchanged for smart-product pages instead of
     * loading; other pages ignore it. Nothing in this class writes it.
     */
    var shelfCache: Map<BlockState.ModelKey, Shelf?>? = null

    /**
     * The presenter is assignable to ShelfMapper, so createShelfItems maps shelves with the same
     * object that loads them.
     */
    private val shelfMapper: ShelfMapper = shelfDelegate

    suspend fun showShelf(delegate: ProductDelegate?, retailRocket: PageConstructorBlock.RetailRocket): Shelf? {
        val placementId = ShelfModelLookup.findModel(retailRocket.placement)
        // An unknown placement or a missing product delegate yields no shelf, and no request is
        // made.
        if (placementId == null || delegate == null) return null
        // The analytics event is the enum entry whose itemListId equals the placement model's id,
        // or null if none matches.
        val itemListId = Analytics.AnalyticsEventType.entries.find { it.itemListId == placementId.id }
        // An empty URL leaves filters null, and so does a URL whose category cannot be resolved. A
        // resolved id becomes a one-element list.
        val categoryIds = retailRocket.categoryUrl
            .takeIf { it.isNotEmpty() }
            ?.let { url -> extractCategoryId(url)?.let { listOf(it) } }

        // The builder takes no palette, so the shelf keeps its own colours. Its header is the
        // recommendation's title, as on the other shelves (a shelf without a header shows nothing).
        val builder = RecommendShelfInput.RecommendShelfInputBuilder(delegate, placementId)
        builder.setAnalytics(itemListId, null)
        builder.setShelfHeader(subtitle = null)
        builder.setShelfRequest(
            filters = categoryIds,
        )
        val recommendShelfInput = builder.build()
        // The shelf's flow ends with the loaded shelf.
        var shelf: Shelf? = null
        // collect suspends until the flow completes and keeps only the last emission. A flow that
        // emits nothing makes this return null.
        shelfDelegate.observeShelf(recommendShelfInput).collect { shelf = it }
        return shelf
    }

    /**
     * Returns null if parsing throws, the URI yields no listing id, or the fetch fails or returns
     * no categories. Only the first category's id is used. A fetch failure is reported before it
     * is dropped.
     */
    private suspend fun extractCategoryId(url: String): String? {
        val uri: Uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            null
        } ?: return null
        val listingId = categoryMapper.extractListingId(uri) ?: return null

        val categoryId = try {
            Result.success(categoryRepository.fetchCategories(listingId, null).firstOrNull()?.id)
        } catch (e: Throwable) {
            exceptionDelegate.reportError(e, findCaller(), true, true)
            Result.failure(e)
        }
        return categoryId.getOrNull()
    }

    suspend fun mapShelves(
        delegate: ProductDelegate?,
        isSmartProducts: Boolean,
        blocks: List<PageConstructorBlock>,
    ): Map<BlockState.ModelKey, Shelf?> {
        val retailRockets = blocks.filterIsInstance<PageConstructorBlock.RetailRocket>()
        return if (retailRockets.isEmpty()) {
            emptyMap()
        } else if (isSmartProducts) {
            shelfCache ?: coroutineScope {
                toShelfMap(retailRockets, delegate)
            }
        } else {
            coroutineScope {
                toShelfMap(retailRockets, delegate)
            }
        }
    }

    suspend fun createShelfItems(
        retailRocketBlock: PageConstructorBlock.RetailRocket,
        blocksState: BlockState,
    ): List<RecyclerItem> {
        // The key must be built the same way as in toShelfMap; otherwise the lookup misses and the
        // block shows nothing.
        val key = BlockState.ModelKey(
            placement = retailRocketBlock.placement,
            categoryUrl = retailRocketBlock.categoryUrl,
        )
        // A missing entry, a null shelf, or a mapped model that is not a RecyclerItem all give an
        // empty list.
        return blocksState.shelfStateMap[key]
            ?.let { shelf -> shelfMapper.mapShelf(shelf, blocksState.scrollKeeper, null) as? RecyclerItem }
            ?.let { listOf(it) }
            .orEmpty()
    }

    /**
     * Параллельно загружает полки для списка блоков
     */
    private suspend fun CoroutineScope.toShelfMap(
        retailRockets: List<PageConstructorBlock.RetailRocket>,
        delegate: ProductDelegate?,
    ): LinkedHashMap<BlockState.ModelKey, Shelf?> {
        // Each block gets its own async child of the caller's coroutineScope, so all shelves load
        // at the same time.
        val shelves = retailRockets.map { block ->
            BlockState.ModelKey(
                placement = block.placement,
                categoryUrl = block.categoryUrl,
            ) to async { showShelf(delegate, block) }
        }
        // Awaiting in list order keeps the map in block order. Two blocks with equal placement and
        // URL both load, but the later result replaces the earlier one.
        return shelves.associateTo(LinkedHashMap()) { (key, shelf) -> key to shelf.await() }
    }
}
