/*
 * Loads the user's own questions for a product. It passes page, pageSize and productId by
 * position, so their order must match the parameters of loadMyQuestions, and it joins the subjects
 * through the interactor first.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor.ReviewSubject

class GetReviewsPageAction(
    private val facade: ReviewsInteractor,
    private val page: Int?,
    private val pageSize: Int?,
    private val productId: String,
    private val subjects: Set<ReviewSubject>,
) {
    suspend operator fun invoke() = facade.repository.loadMyQuestions(page, pageSize, productId, facade.joinIds(subjects))
}
