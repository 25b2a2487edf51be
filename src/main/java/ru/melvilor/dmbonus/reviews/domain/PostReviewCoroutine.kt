/*
 * Posts a review through the interactor's repository and converts the returned DTO into a
 * PostReviewAnswer.
 */
package ru.melvilor.dmbonus.reviews.domain

import ru.melvilor.dmbonus.reviews_api.model.PostReviewAnswer
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

suspend fun ReviewsInteractor.postReviewCoroutine(request: ReviewPostRequest) =
    PostReviewAnswer.Converter.fromDto(reviewsRepository.postReview(request))
