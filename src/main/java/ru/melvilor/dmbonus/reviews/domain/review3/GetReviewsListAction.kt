/*
 * Builds a filtered, paged repository query for one product. Page and pageSize pass through as the
 * skip and limit values, sortOrder goes in as sortBy, and the interactor's joinIds turns the
 * subject set into a single keys value.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor.ReviewSubject

class GetReviewsListAction(
    private val facade: ReviewsInteractor,
    private val productId: String,
    private val page: Int?,
    private val pageSize: Int?,
    private val sortOrder: String,
    private val subjects: Set<ReviewSubject>,
) {
    /**
     * Null page or pageSize values are forwarded unchanged as skipN and limitN.
     */
    suspend operator fun invoke() = facade.repository.loadQuestionsFiltered(
        productId = productId,
        skipN = page,
        limitN = pageSize,
        sortBy = sortOrder,
        keys = facade.joinIds(subjects)
    )
}
