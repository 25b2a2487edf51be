/*
 * Acts as a callback that hands the current review sort selections to the review navigator, which
 * opens the sort options.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections

class SortSelectionsForwarder(private val viewModel: PublishedReviewsViewModel) : (ReviewSortSelections) -> Unit {

    override fun invoke(selections: ReviewSortSelections) {
        viewModel.navReview.openReviewSortOptions(selections)
    }
}
