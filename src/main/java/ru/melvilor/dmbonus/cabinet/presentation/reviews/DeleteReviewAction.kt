/*
 * Deletes one published review and then updates the view model's screen state in place instead of
 * reloading the list. On success it removes the review from a copy of the current items, lowers
 * and publishes the total count, shows either the empty state or a new idle InfinityState, stores
 * the copy as the items and shows a success snackbar. On failure it shows an error snackbar. It
 * must run inside a coroutine, because the delete call suspends.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R
import kotlin.coroutines.cancellation.CancellationException

class DeleteReviewAction(
    private val viewModel: PublishedReviewsViewModel,
    private val reviewId: String
) {

    suspend operator fun invoke() {
        val resManager = viewModel.resManager
        val nav = viewModel.nav

        // Any failure other than cancellation is reported and shown once here; the error snackbar below is shown as well.
        val result = try {
            viewModel.reviewsInteractor.deleteReview(reviewId)
            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops normally instead of having
            // the cancel reported and treated as a failed delete.
            throw cancellation
        } catch (throwable: Throwable) {
            viewModel.exceptionHandlerDelegate.reportError(
                throwable = throwable,
                methodRef = CallerFinder.findCaller(),
                isHandled = true,
                traceToFile = true
            )
            Result.failure(throwable)
        }

        if (result.isSuccess) {
            // Works on a copy, so viewModel.items is replaced only at the end, after the new state
            // has been chosen.
            val newItems = arrayListOf<RecyclerItem>().apply { addAll(viewModel.items) }
            viewModel.reviewsDelegate.removeReviewById(reviewId, newItems)

            viewModel.totalCount--
            val totalCount = viewModel.totalCount
            // The lowered count is what gets published: a count of 5 becomes 4 before it is sent
            // under this key.
            viewModel.exchanger.setValueForKey(totalCount, "PUBLISHED_REVIEWS_COUNT_KEY")

            // Only the sort item is left, so there are no reviews to show
            if (newItems.size == 1 && newItems.first().provideId() == "published_review_sort_item") {
                viewModel.showEmptyState()
            } else {
                // Keeps the current offset and lastPage, so paging continues from the same point;
                // for example, the sort item plus two reviews becomes the sort item plus one
                // review here.
                val state = InfinityState(
                    newItems,
                    viewModel.offset,
                    viewModel.lastPage,
                    InfinityState.Status.IDLE
                )
                viewModel._infinityState.value = state
            }

            viewModel.items = newItems
            nav.showSnackbarText(resManager.getString2(R.string.new_review_successfully_deleted_message), true)
        } else {
            nav.showSnackbarError(resManager.getString2(R.string.found_best_price_request_best_price_error), true)
        }
    }

}
