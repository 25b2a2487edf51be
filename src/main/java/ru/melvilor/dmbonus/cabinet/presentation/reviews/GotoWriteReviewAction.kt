package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Maps the positional callback arguments to named write-review parameters, in the same order.
 */
class GotoWriteReviewAction(private val receiver: PendingReviewsViewModel) : (String, String?, String?, Boolean, Float, Boolean, Goods?) -> Unit {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: Boolean,
        p5: Float,
        p6: Boolean,
        p7: Goods?
    ) {
        receiver.navReview.openWriteReview(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            Analytics.AnalyticsSection.MY_REVIEWS.value
        )
    }
}
