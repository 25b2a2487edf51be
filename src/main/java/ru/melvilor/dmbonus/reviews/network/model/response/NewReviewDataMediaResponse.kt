/*
 * Groups a review's image strings and video entries; either list may be null.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewDataMediaResponse(
    val images: List<String>?,
    val videos: List<NewReviewDataVideoResponse>?,
)
