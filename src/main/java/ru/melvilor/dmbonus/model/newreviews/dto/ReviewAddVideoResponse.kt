/*
 * Video response that holds only the media id wrapper and has no status field.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewAddVideoResponse(
    val media: ReviewAddMediaDataResponse
)
