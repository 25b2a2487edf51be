/*
 * Bundles one list of reviews with optional paging metadata, state counts, statistics and facets.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviews(
    val meta: NewReviewsMeta?,
    val counts: NewReviewsCounts?,
    val reviews: List<NewReview>,
    val stats: NewReviewStats?,
    val facets: NewReviewFacetsModel?,
) {
    companion object {
        /**
         * EMPTY pairs an empty review list with null for every other field.
         */
        val EMPTY: NewReviews = listOf<NewReview>().run {
            NewReviews(
                meta = null,
                counts = null,
                reviews = this,
                stats = null,
                facets = null,
            )
        }
    }
}
