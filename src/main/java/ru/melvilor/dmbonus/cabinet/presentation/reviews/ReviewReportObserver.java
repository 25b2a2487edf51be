/*
 * Thanks the user for a report: each time the observed value changes, whatever its value, it loads
 * the all_tnanks_for_report string from the view model's resource manager and shows it as a
 * snackbar.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class ReviewReportObserver implements Observer {
    public final PublishedReviewsViewModel viewModel;

    public ReviewReportObserver(PublishedReviewsViewModel publishedReviewsViewModel) {
        this.viewModel = publishedReviewsViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        PublishedReviewsViewModel viewModel = this.viewModel;
        viewModel.getNav().showSnackbarText(viewModel.getResManager().getString(R.string.all_tnanks_for_report), true);
    }
}
