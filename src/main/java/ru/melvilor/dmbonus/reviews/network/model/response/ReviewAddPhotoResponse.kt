/*
 * Photo-add result pairing a status string with the media object that carries its id.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class ReviewAddPhotoResponse(
    val status: String,
    val media: ReviewAddPhotoMediaResponse
)
