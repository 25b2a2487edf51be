package ru.melvilor.dmbonus.pageconstructor.common.delegate

import android.net.Uri
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.categories.CategoryRemoteSource
import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.pageconstructor.common.mapper.ListingIdExtractor
import ru.melvilor.dmbonus.pageconstructor.common.model.RecommendationsData
import ru.melvilor.dmbonus.utils.findCaller

/**
 * Loads the shelves of a customization's RetailRocket blocks as recommendations (what
 * RetailRocketCategoryDelegate does with RetailRocket shelves): each block's placement, narrowed to
 * the category its URL opens.
 */
class PageConstructorRecommendationsDelegate(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val categoryRepository: CategoryRemoteSource,
    private val categoryMapper: ListingIdExtractor,
    private val exceptionDelegate: ErrorReporter,
) {

    /** The last loaded shelves, which a call with useCache returns instead of loading again. */
    private var cache: Map<RecommendationsData.Key, RecommendationModel>? = null

    /**
     * Shelves keyed by placement and category URL, loaded in parallel; a block whose placement the
     * store does not know, or whose shelf fails to load, has none.
     */
    suspend fun loadRecommendations(
        useCache: Boolean,
        blocks: List<PageConstructorBlock>,
    ): Map<RecommendationsData.Key, RecommendationModel> {
        val rockets = blocks.filterIsInstance<PageConstructorBlock.RetailRocket>()
        if (rockets.isEmpty()) return emptyMap()
        if (useCache) cache?.let { return it }
        return coroutineScope {
            rockets.map { block ->
                RecommendationsData.Key(block.placement, block.categoryUrl) to async { loadShelf(block) }
            }.mapNotNull { (key, shelf) -> shelf.await()?.let { key to it } }.toMap()
        }.also { cache = it }
    }

    private suspend fun loadShelf(block: PageConstructorBlock.RetailRocket): RecommendationModel? {
        val placement = RecommendationRequest.Placement.entries.find { it.code == block.placement } ?: return null
        return try {
            recommendationsInteractor.getRecommendations(
                placement = placement,
                categoryIds = block.categoryUrl.takeIf { it.isNotEmpty() }?.let { extractCategoryId(it) }?.let { listOf(it) },
            )
        } catch (e: Throwable) {
            exceptionDelegate.reportError(e, findCaller(), true, true)
            null
        }
    }

    /** The id of the category the URL opens (its first fetched category), or null. */
    private suspend fun extractCategoryId(url: String): String? {
        val listingId = runCatching { Uri.parse(url) }.getOrNull()?.let { categoryMapper.extractListingId(it) } ?: return null
        return try {
            categoryRepository.fetchCategories(listingId, null).firstOrNull()?.id
        } catch (e: Throwable) {
            exceptionDelegate.reportError(e, findCaller(), true, true)
            null
        }
    }
}
