/*
 * Holds just the review id taken from the response to posting an answer.
 */
package ru.melvilor.dmbonus.reviews_api.model

import ru.melvilor.dmbonus.reviews_api.model.dto.PostReviewAnswerResponse

data class PostReviewAnswer(
    val reviewId: String
) {

    object Converter {
        /**
         * Reads the id from the response's nested review object.
         */
        fun fromDto(dto: PostReviewAnswerResponse): PostReviewAnswer {
            return PostReviewAnswer(
                reviewId = dto.review.id
            )
        }
    }
}
