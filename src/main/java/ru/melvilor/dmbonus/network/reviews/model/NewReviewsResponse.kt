/*
 * Wraps one page of reviews from GET reviews/new together with optional meta, counts, stats and
 * facets blocks. Only reviews is non-null, and EMPTY gives a page with no reviews and every other
 * block set to null.
 */
package ru.melvilor.dmbonus.network.reviews.model

import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewFacetsResponse
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewStatsResponse
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewsCountsResponse
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewsMetaResponse

data class NewReviewsResponse(
    val meta: NewReviewsMetaResponse?,
    val counts: NewReviewsCountsResponse?,
    val reviews: List<NewReviewResponse>,
    val stats: NewReviewStatsResponse?,
    val facets: NewReviewFacetsResponse?
) {
    companion object {
        val EMPTY = NewReviewsResponse(null, null, emptyList(), null, null)
    }
}
