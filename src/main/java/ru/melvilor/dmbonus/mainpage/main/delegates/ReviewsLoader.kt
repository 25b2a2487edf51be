/*
 * Loads reviews through the delegate's interactor. On failure it logs the error and shows the
 * reviews_error snackbar; on success it writes 0 with the REVIEW_BOTTOM_SHEET_CLOSE_CLICKED key
 * and clears the delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

internal class ReviewsLoader(private val viewModel: PendingReviewsDelegate) {

    suspend operator fun invoke() {
        runCatching {
            viewModel.reviewsInteractor.loadReviews()
        }.onFailure {
            it.printStackTrace()
            AppLogger.log(it)
            viewModel.nav.showSnackbarText(viewModel.resManager.getString(R.string.reviews_error), true)
        }.onSuccess {
            viewModel.dmPreferences.putInt(
                0,
                "REVIEW_BOTTOM_SHEET_CLOSE_CLICKED"
            )
            viewModel.clear()
        }
    }
}
