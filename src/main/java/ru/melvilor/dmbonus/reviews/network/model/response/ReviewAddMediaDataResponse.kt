/*
 * Wraps the non-null string id of added media; the video-add response uses it.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class ReviewAddMediaDataResponse(
    val id: String,
)
