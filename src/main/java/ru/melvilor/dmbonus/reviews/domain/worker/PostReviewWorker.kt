/*
 * Runs as a WorkManager coroutine job that posts one review. It reads a JSON-encoded
 * ReviewPostRequest from the input data under "review_request", parses it with Gson, passes it to
 * the reviews interactor and returns the new review id as the output "reviewId". Any error thrown
 * on that path, including a Gson parse error, is reported and turned into failure output carrying
 * a 409 flag and, when Gson can encode it, the throwable as JSON.
 */
package ru.melvilor.dmbonus.reviews.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.CallerFinder

class PostReviewWorker(
    private val reviewInteractor: ReviewsInteractor,
    context: Context,
    workerParams: WorkerParameters,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val requestJson = inputData.getString("review_request")
            val dto = requestJson?.let {
                val gson = Gson()
                gson.fromJson(it, ReviewPostRequest::class.java)
            } ?: return Result.failure()
            val resultData = reviewInteractor.postReview(dto)
            Result.success(Data.Builder().putString("reviewId", resultData.reviewId).build())
        } catch (t: Throwable) {
            generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)

            // True only for a retrofit HttpException whose status code is 409; every other error,
            // including errors that are not HTTP errors, gives false.
            val keyIs409HttpException = t is HttpException && t.code() == 409

            val failureData = try {
                Data.Builder()
                        .putString("throwableJson", Gson().toJson(t))
                        .putBoolean("keyIs409HttpException", keyIs409HttpException)
                        .build()
            } catch (e: Throwable) {
                Data.Builder()
                        .putBoolean("keyIs409HttpException", keyIs409HttpException)
                        .build()
            }
            Result.failure(failureData)
        }
    }
}
