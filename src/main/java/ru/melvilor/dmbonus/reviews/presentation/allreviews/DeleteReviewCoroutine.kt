/*
 * Deletes one review by id through reviewsInteractor, then removes it from the shown list and
 * confirms with a snackbar; on failure it reports the error and shows an error snackbar instead.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import java.util.ArrayList
import java.util.concurrent.CancellationException

import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class DeleteReviewCoroutine(
    private val viewModel: AllReviewsViewModel2,
    private val reviewId: String
) {

    suspend operator fun invoke() {
        viewModel.run {
            try {
                reviewsInteractor.deleteReview(reviewId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine is not reported or shown as a
                // failed deletion.
                throw e
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                mainNavigator.showSnackbarError(resManager.getString(R.string.found_best_price_request_best_price_error), true)
                // Returning here leaves the displayed items untouched when deletion failed.
                return
            }
            // A new list is built from the current items so the removal does not edit the list the
            // view model still holds.
            val items = ArrayList(items)
            reviewsDelegate.removeReviewById(reviewId, items)
            // hasReviewId() is read after the removal, so the flag reflects the list without the
            // deleted review.
            updateItems(items, hasReview = hasReviewId())
            mainNavigator.showSnackbarText(resManager.getString(R.string.new_reviews_successfully_deleted_message), true)
        }
    }

}
