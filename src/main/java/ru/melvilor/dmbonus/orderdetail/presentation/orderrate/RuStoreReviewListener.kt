/*
 * When RuStore returns review info, starts the RuStore review flow with it; the flow's outcome is
 * not handled here.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import ru.rustore.sdk.core.tasks.OnSuccessListener
import ru.rustore.sdk.review.model.ReviewInfo

class RuStoreReviewListener(
    private val reviewManager: ru.rustore.sdk.review.RuStoreReviewManager,
    private val presenter: OrderRateViewModel2
) : OnSuccessListener<ReviewInfo> {

    override fun onSuccess(reviewInfo: ReviewInfo) {
        reviewManager.launchReviewFlow(reviewInfo)
    }

}
