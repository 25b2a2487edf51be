/*
 * Result of adding a video to a review, carrying only its id.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewAddedVideo(
    val id: String
)
