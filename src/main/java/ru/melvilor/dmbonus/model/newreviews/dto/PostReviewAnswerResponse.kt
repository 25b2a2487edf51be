/*
 * Result of posting a review answer: a status string and a ReviewIdResponse.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class PostReviewAnswerResponse(
    val status: String,
    val review: ReviewIdResponse
)
