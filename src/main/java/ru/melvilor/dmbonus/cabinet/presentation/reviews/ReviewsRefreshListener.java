/*
 * Restarts the published reviews list on swipe-to-refresh by resetting the view model's offset to
 * zero and then loading from zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReviewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReviewsPublishedFragment owner;

    public ReviewsRefreshListener(ReviewsPublishedFragment reviewsPublishedFragment) {
        this.owner = reviewsPublishedFragment;
    }

    @Override
    public final void onRefresh() {
        PublishedReviewsViewModel viewModel = this.owner.getViewModel();
        // The offset is reset before loading so that the stored paging position and the new load
        // both start at zero.
        viewModel.setOffset(0);
        viewModel.loadReviews(0);
    }
}
