/*
 * Holds the non-null string id of the media for an added photo.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class ReviewAddPhotoMediaResponse(
    val id: String
)
