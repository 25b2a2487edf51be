/*
 * Runs one page load of the review media carousel against the presenter. It first marks the
 * presenter as loading and refreshes the view. It then asks for the page and sends the outcome to
 * monitoring. Finally it hands the result, which is null on failure, to applyReviews and refreshes
 * again.
 */
package ru.melvilor.dmbonus.reviews.delegates

import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import kotlin.coroutines.cancellation.CancellationException

internal class LoadReviewsCoroutine(
    private val presenter: ReviewMediaPresenter,
    private val page: Int,
    private val view: ReviewMediaContract.ReviewMediaCallbacks
) {

    suspend fun load() {
        // The page is set before loading because loadReviews derives its offset from
        // presenter.page.
        presenter.page = page
        presenter.loadState = InfinityState.Status.LOADING
        view.refreshMedia()

        var reviews: Reviews? = null
        try {
            reviews = presenter.loadReviews()
            presenter.reportLoadError(view.sourceTag, error = null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            presenter.reportLoadError(view.sourceTag, e)
        }

        // On failure reviews is still null, so applyReviews sets lastPage and the ERROR state.
        presenter.applyReviews(reviews, page)
        view.refreshMedia()
    }
}
