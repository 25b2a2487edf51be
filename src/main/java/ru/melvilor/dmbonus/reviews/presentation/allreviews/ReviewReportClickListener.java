/*
 * Click handler that opens the report screen for the review held by the sheet's view model, keyed
 * by review id; a null id makes the click do nothing.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.view.View;

import ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs;

public final class ReviewReportClickListener implements View.OnClickListener {
    public final AllReviewsBottomSheet fragment;

    public ReviewReportClickListener(AllReviewsBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AllReviewsViewModel value = fragment.getViewModel();
        String reviewId = value.getReviewId();
        if (reviewId != null) {
            value.getNavReview().openReviewReport(new ReviewReportArgs.ByReview(reviewId));
        }
    }
}
