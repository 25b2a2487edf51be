/*
 * Turns the response from posting an answer into the id of the review that was answered.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.model.newreviews.dto.PostReviewAnswerResponse

data class PostReviewAnswer(
    val reviewId: String,
) {
    object Converter {
        /**
         * Keeps only the nested review id from the response.
         */
        fun fromDto(dto: PostReviewAnswerResponse): PostReviewAnswer {
            return PostReviewAnswer(
                reviewId = dto.review.id,
            )
        }
    }
}
