/*
 * Photo response that pairs a status string with the photo media's id wrapper.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewAddPhotoResponse(
    val status: String,
    val media: ReviewAddPhotoMediaResponse
)
