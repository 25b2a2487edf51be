/*
 * LiveData observer that, on any emitted value, shows the localized thank-you-for-report snackbar
 * through the view model's main navigator; the value itself is ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class ReportSentObserver implements Observer {
    public final AllReviewsViewModel2 viewModel;

    public ReportSentObserver(AllReviewsViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object it) {
        AllReviewsViewModel2 viewModel = this.viewModel;
        viewModel.mainNavigator.showSnackbar(viewModel.resManager.getString(R.string.all_tnanks_for_report), null, true);
    }
}
