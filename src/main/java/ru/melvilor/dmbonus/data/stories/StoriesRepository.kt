/*
 * Loads one page of story previews from the API, starting at offset zero, and keeps only those
 * whose from/to dates pass DateRangeUtils.isWithinRange, using the mapper's date format. The item
 * ids go to the viewed-stories DAO, and its result goes with the mapper to StoryPreviewMapper to
 * build each preview.
 */
package ru.melvilor.dmbonus.data.stories

import ru.melvilor.dmbonus.data.DateRangeUtils.isWithinRange
import ru.melvilor.dmbonus.db.dao.ViewedStoriesDaoContract
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.network.stories.StoriesApi

class StoriesRepository(
    val storiesApi: StoriesApi,
    val viewedStoriesDao: ViewedStoriesDaoContract,
    private val storiesMapper: StoriesMapper
) {
    suspend fun loadStories(isActive: Boolean, limit: Int, segment: String?): List<StoryPreview> {
        // The filter is "active:1" or "active:0", and an empty segment is sent as null, the same
        // as a missing one.
        val stories = storiesApi.getStories(
            "active:" + if (isActive) "1" else "0",
            limit,
            0,
            segment?.takeIf { it.isNotEmpty() }
        )
        val itemsIds = stories.items?.mapNotNull { it?.id?.toInt() } ?: listOf()
        // This runs before the null-items check, so the DAO is called even when the response has
        // no items, with an empty list.
        val viewedStoriesIds = viewedStoriesDao.removeByIds(itemsIds)
        val items = stories.items ?: return emptyList()

        return items
            .asSequence()
            // Only stories whose from/to range holds now are shown.
            .filter { with(storiesMapper.checkingRelevanceOfDatesHelper) { storiesMapper.lazyImageMapper.value.isWithinRange(it?.from, it?.to) } }
            .map(StoryPreviewMapper(storiesMapper, viewedStoriesIds))
            .toList()
    }
}
