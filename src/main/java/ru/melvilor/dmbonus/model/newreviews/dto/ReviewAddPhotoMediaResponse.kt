/*
 * A single non-null media id, used as the media field of ReviewAddPhotoResponse.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewAddPhotoMediaResponse(
    val id: String
)
