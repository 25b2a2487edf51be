/*
 * Top-level reviews payload in which only the reviews list is declared non-null, while the meta,
 * counts, stats and facets sections may each be null.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewsResponse(
    val meta: NewReviewsMetaResponse?,
    val counts: NewReviewsCountsResponse?,
    val reviews: List<NewReviewResponse>,
    val stats: NewReviewStatsResponse?,
    val facets: NewReviewFacetsResponse?,
) {
    companion object {
        /**
         * Shared empty value with every section null and an empty list; one instance can serve all
         * callers because nothing in it is mutable.
         */
        val EMPTY = NewReviewsResponse(
            meta = null,
            counts = null,
            reviews = emptyList(),
            stats = null,
            facets = null,
        )
    }
}
