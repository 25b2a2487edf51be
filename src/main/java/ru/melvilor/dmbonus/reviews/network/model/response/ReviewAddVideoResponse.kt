/*
 * Video-add result exposing only the media object that carries the id.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class ReviewAddVideoResponse(
    val media: ReviewAddMediaDataResponse,
)
