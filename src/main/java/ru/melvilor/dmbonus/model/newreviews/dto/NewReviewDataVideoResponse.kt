/*
 * Pairs a video link with its cover image link; either may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewDataVideoResponse(
    val videoUrl: String?,
    val coverUrl: String?,
)
