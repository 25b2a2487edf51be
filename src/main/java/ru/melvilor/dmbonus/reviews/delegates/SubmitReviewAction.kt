/*
 * Adapts the review-submit callback signature to changeReviewEstimate. It forwards value, review
 * id, rating and maxRating, and drops the goods argument.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class SubmitReviewAction(private val reviewActions: ReviewActionsDelegate) :
    (String, Goods?, String, Float, Int) -> Unit {
    override fun invoke(value: String, goods: Goods?, reviewId: String, rating: Float, maxRating: Int) {
        reviewActions.changeReviewEstimate(value, reviewId, rating = rating, maxRating = maxRating)
    }
}
