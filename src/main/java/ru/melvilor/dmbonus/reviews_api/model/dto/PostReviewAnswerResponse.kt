/*
 * Immutable value pairing a status string with the ReviewIdResponse it refers to.
 */
package ru.melvilor.dmbonus.reviews_api.model.dto

data class PostReviewAnswerResponse(val status: String, val review: ReviewIdResponse)
