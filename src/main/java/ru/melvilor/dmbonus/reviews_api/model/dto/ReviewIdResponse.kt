/*
 * Wraps a review identifier string and is embedded in PostReviewAnswerResponse.
 */
package ru.melvilor.dmbonus.reviews_api.model.dto

data class ReviewIdResponse(val id: String)
