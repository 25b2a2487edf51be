/*
 * LiveData observer that clears the view model's filterId each time a value arrives.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import androidx.lifecycle.Observer;

public final class ResetPendingObserver implements Observer {
    public final FiltersSecondViewModel viewModel;

    public ResetPendingObserver(FiltersSecondViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // unboxing fails fast on a null value
        ((Boolean) obj).booleanValue();
        // True and false both clear it; only the arrival of a value matters.
        this.viewModel.filterId = null;
    }
}
