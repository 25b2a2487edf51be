/*
 * Serializes a review post request to JSON as WorkManager input and enqueues it as unique work per
 * product. It then follows that request's status and builds a WorkStatusHandler for each update.
 * enqueue stays suspended for as long as it collects that status flow.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import ru.melvilor.dmbonus.reviews.domain.worker.PostReviewWorker
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import java.util.concurrent.TimeUnit

class PostReviewEnqueuer(
    private val reviewRequest: ReviewPostRequest,
    private val viewModel: ReviewViewModel,
    private val productId: String,
    private val callback: () -> Unit
) {

    suspend fun enqueue() {
        val data = workDataOf("review_request" to Gson().toJson(reviewRequest))
        val workRequest = OneTimeWorkRequestBuilder<PostReviewWorker>()
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
            .build()

        val workManager = viewModel.dmWorkManager
        // For example, product "42" gives the name "post_review_42".
        val workName = "post_review_$productId"
        // A newer post for the same product replaces the pending one
        workManager.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, listOf(workRequest))

        val workId = workRequest.id

        // Only non-null WorkInfo updates for this request id reach the handler.
        val workFlow = viewModel.dmWorkManager.workManager.getWorkInfoByIdFlow(workId).filterNotNull()

        // collectLatest cancels a handler that is still running when a newer status arrives.
        workFlow.collectLatest { workInfo: WorkInfo ->
            WorkStatusHandler(workInfo, callback, viewModel, productId).handle()
        }
    }
}
