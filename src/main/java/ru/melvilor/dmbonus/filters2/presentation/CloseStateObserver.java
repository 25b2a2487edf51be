/*
 * LiveData observer that makes the view model refresh its filters each time a value arrives.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import androidx.lifecycle.Observer;

public final class CloseStateObserver implements Observer {
    public final FiltersSecondViewModel viewModel;

    public CloseStateObserver(FiltersSecondViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object closeOnInitialData) {
        // fails fast on a null value
        ((Boolean) closeOnInitialData).getClass();
        // The Boolean's value is ignored: true and false both lead to the same updateFilters call,
        // with false and 7.
        FiltersSecondViewModel.updateFilters(this.viewModel, false, 7);
    }
}
