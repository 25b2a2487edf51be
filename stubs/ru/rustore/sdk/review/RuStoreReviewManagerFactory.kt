// Stand-in for the RuStore review SDK (not served; an app store's service, not rebuilt): no RuStore
// app runs here, so every review request fails, as the SDK's does without the store.
package ru.rustore.sdk.review

import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

object RuStoreReviewManagerFactory {
    fun create(context: Context): RuStoreReviewManager = RuStoreReviewManager()
}

class RuStoreReviewManager {

    fun requestReviewFlow(): Task<ReviewInfo> = Task.failed(IllegalStateException("RuStore is not installed"))

    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> = Task.failed(IllegalStateException("RuStore is not installed"))
}
