/*
 * LiveData observer that calls updateReceivingControl on the ViewModel for every emitted value.
 * The value is first unboxed as a Boolean, so a null emission throws NullPointerException.
 */
package ru.melvilor.dmbonus.mainpage.main;

import androidx.lifecycle.Observer;

public final class MainPageRefreshObserver implements Observer {
    public final MainPageViewModel viewModel;

    public MainPageRefreshObserver(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();
        int companion = MainPageViewModel.COMPANION;
        this.viewModel.updateReceivingControl();
    }
}
