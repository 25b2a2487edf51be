package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections

/**
 * The sort chosen in the sort sheet: the published reviews are loaded again from the first page
 * in that order.
 */
class ReviewSortSelectionsObserver(private val viewModel: PublishedReviewsViewModel) : Observer<ReviewSortSelections> {
    override fun onChanged(value: ReviewSortSelections) {
        viewModel.sortSelections = value
        viewModel.loadReviews(0)
    }
}
