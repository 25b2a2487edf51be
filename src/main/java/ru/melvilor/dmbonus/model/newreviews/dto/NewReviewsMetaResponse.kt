/*
 * Nullable paging data (offset, limit, last-page flag) and media totals for a list of reviews.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewsMetaResponse(
    val total: Int?,
    val offset: Int?,
    val limit: Int?,
    val isLastPage: Boolean?,
    val totalMedia: Int?,
    val totalImages: Int?,
    val totalVideos: Int?
)
