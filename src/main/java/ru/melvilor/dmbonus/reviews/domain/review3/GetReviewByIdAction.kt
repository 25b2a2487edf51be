/*
 * Action that runs the repository's markReviewHelpful for its reviewId and returns nothing to the
 * caller.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class GetReviewByIdAction(
    private val facade: ReviewsInteractor,
    private val reviewId: String,
) {
    suspend operator fun invoke() {
        facade.repository.markReviewHelpful(reviewId)
    }
}
