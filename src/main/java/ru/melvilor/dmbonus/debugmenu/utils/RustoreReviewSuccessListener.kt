package ru.melvilor.dmbonus.debugmenu.utils

import ru.rustore.sdk.core.tasks.c
import ru.rustore.sdk.review.i
import ru.rustore.sdk.review.model.ReviewInfo

class RustoreReviewSuccessListener(
    private val reviewManager: i,
    private val reviewDeps: ReviewDependencies
) : c<ReviewInfo> {
    override fun onSuccess(reviewInfo: ReviewInfo) {
        // Launches the review with the received info. Launch failures go to
        // RustoreReviewErrorListener.
        reviewManager.a(reviewInfo).a(
            null,
            RustoreReviewErrorListener(reviewDeps)
        )
    }
}
