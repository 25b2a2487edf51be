/*
 * A single non-null media id, used as the media field of ReviewAddVideoResponse.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewAddMediaDataResponse(
    val id: String
)
