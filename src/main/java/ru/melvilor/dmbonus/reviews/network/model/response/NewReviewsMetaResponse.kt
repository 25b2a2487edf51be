/*
 * Holds nullable paging and media-count fields, so callers must handle any of them being absent.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewsMetaResponse(
    val total: Int?,
    val offset: Int?,
    val limit: Int?,
    val isLastPage: Boolean?,
    val totalMedia: Int?,
    val totalImages: Int?,
    val totalVideos: Int?,
)
