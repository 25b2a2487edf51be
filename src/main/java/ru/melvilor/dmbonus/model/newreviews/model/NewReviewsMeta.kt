/*
 * Holds paging values for a review list (offset, limit and a last-page flag) plus media totals.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewsMeta(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val isLastPage: Boolean,
    val totalMedia: Int,
    val totalImages: Int,
    val totalVideos: Int,
)
