/*
 * Sends or deletes the user's estimate on a review, then reloads data in the host's coroutine
 * scope.
 */
package ru.melvilor.dmbonus.reviews.delegates

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class SendReviewEstimateRequest(
    private val host: ReviewActionsDelegate,
    private val method: String,
    private val reviewId: String,
    private val showErrorToast: Boolean,
    private val navigateBack: Boolean,
    private val parentId: String?
) {
    suspend operator fun invoke() {
        var success = true
        host.reviewsInteractor.runCatching {
            // Only the exact string "DELETE" removes the estimate. Any other method value is sent
            // as the body of a ReviewEstimateRequest.
            if (method == "DELETE") {
                deleteEstimate(reviewId)
            }
            else sendEstimate(reviewId, ReviewEstimateRequest(method))
        }.exceptionOrNull()?.also {
            host.exceptionHandler.handle(it, CallerFinder.find(), false, true)
            success = false
        }
        // Every failure is passed to the exception handler, but the snackbar appears only when
        // showErrorToast is set.
        if (!success && showErrorToast) host.appNavigator.showSnackbarText(host.resManager.getString(R.string.reviews_error), true)
        if (success) {
            // With navigateBack the review is looked up under parentId, and a null parentId
            // reloads nothing.
            if (navigateBack) parentId?.let { host.coroutineScope.launch { findReviewCoroutine(host, it, reviewId) } }
            else host.coroutineScope.launch { loadReviewCoroutine(host, reviewId) }
        }
    }
}
