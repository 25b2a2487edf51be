/*
 * Pairs a review video's URL with its cover image URL, both nullable.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewDataVideoResponse(
    val videoUrl: String?,
    val coverUrl: String?,
)
