/*
 * Once RuStore returns a ReviewInfo, launches the review flow with it and sends any failure of
 * that flow to RustoreReviewErrorListener, which shows a snackbar.
 */
package ru.melvilor.dmbonus.debugmenu.utils

import ru.rustore.sdk.core.tasks.OnSuccessListener
import ru.rustore.sdk.review.RuStoreReviewManager
import ru.rustore.sdk.review.model.ReviewInfo

class RustoreReviewSuccessListener(
    private val reviewManager: RuStoreReviewManager,
    private val reviewDeps: ReviewDependencies
) : OnSuccessListener<ReviewInfo> {
    override fun onSuccess(reviewInfo: ReviewInfo) {
        reviewManager.launchReviewFlow(reviewInfo).addOnFailureListener(
            RustoreReviewErrorListener(reviewDeps)::logFailure
        )
    }
}
