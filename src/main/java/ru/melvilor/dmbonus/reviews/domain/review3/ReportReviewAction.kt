/*
 * Reports a review. The chosen reason and optional comment are packed into a ReportRequest, which
 * the repository sends together with the review, product and author ids.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews_api.model.ReportReason

class ReportReviewAction(
    private val facade: ReviewsInteractor,
    private val reviewId: String,
    private val productId: String,
    private val authorId: String,
    private val reason: ReportReason,
    private val comment: String?,
) {
    suspend operator fun invoke() {
        // A null comment becomes an empty message, so the request always carries a string. The
        // reason is sent as its value field.
        val request = ReportRequest(
            reason = reason.value,
            message = comment.orEmpty()
        )
        facade.repository.reportReview(reviewId, productId, authorId, request)
    }
}
