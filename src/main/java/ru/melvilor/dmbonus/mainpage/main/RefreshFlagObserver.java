/*
 * On a true value, marks the ViewModel as having a pending reload and writes false back under
 * MAIN_PAGE_REFRESH in the exchanger. A false value changes nothing.
 */
package ru.melvilor.dmbonus.mainpage.main;

import androidx.lifecycle.Observer;

public final class RefreshFlagObserver implements Observer {
    public final MainPageViewModel viewModel;

    public RefreshFlagObserver(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        boolean shouldRefresh = ((Boolean) value).booleanValue();
        boolean needsReload = shouldRefresh;
        if (needsReload) {
            MainPageViewModel mainPageViewModel = this.viewModel;
            mainPageViewModel.isReloadPending = true;
            // Writing false clears the request, so another true must be put under this key before
            // a new reload is marked.
            mainPageViewModel.exchanger.put("MAIN_PAGE_REFRESH", Boolean.FALSE);
            return;
        }
        int companion = MainPageViewModel.COMPANION;
    }
}
