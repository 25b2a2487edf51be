/*
 * Turns the seven-argument callback from a pending-review item into a call that opens the
 * write-review screen through the view model's reviews navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GotoWriteReviewAction(private val receiver: PendingReviewsViewModel) : (String, String?, String?, Boolean, Float, Boolean, Goods?) -> Unit {
    override fun invoke(
        productId: String,
        reviewName: String?,
        reviewImage: String?,
        withImages: Boolean,
        price: Float,
        isEditWrongPrice: Boolean,
        goodsReview: Goods?
    ) {
        receiver.navReview.openWriteReview(
            productId,
            reviewName,
            reviewImage,
            withImages,
            price,
            isEditWrongPrice,
            goodsReview,
            Analytics.AnalyticsSection.MY_REVIEWS.value
        )
    }
}
