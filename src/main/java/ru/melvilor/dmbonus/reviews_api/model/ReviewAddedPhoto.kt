/*
 * Result of adding a photo to a review: its id and status.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewAddedPhoto(
    val status: String,
    val id: String
)
