/*
 * Opens the write-review flow for the view model's current product. The analytics section passed
 * along depends on whether a review id is present.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics

final class ReviewsAnalyticsTrackFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        // With a review id the section is USER_REVIEW, otherwise ALL_REVIEWS. Its value is passed
        // as the last argument to openWriteReview.
        val section = if (((receiver) as AllReviewsViewModel).hasReviewId()) {
            Analytics.AnalyticsSection.USER_REVIEW
        } else {
            Analytics.AnalyticsSection.ALL_REVIEWS
        }
        val id = ((receiver) as AllReviewsViewModel).productGoods?.id
        // When productGoods or its id is null, nothing is opened and the call returns silently.
        if (id != null) {
            ((receiver) as AllReviewsViewModel).reviewsDelegate.openWriteReview(((receiver) as AllReviewsViewModel).productGoods, id, ((receiver) as AllReviewsViewModel).isOwnTradeMark, false, section.value)
        }
    }
}
