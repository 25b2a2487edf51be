/*
 * LiveData observer that calls loadSettings(true) on the settings view model for every emitted
 * change, whatever the emitted value is, including null.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

import androidx.lifecycle.Observer;

public final class CabinetSettingsChangeObserver implements Observer {
    public final CabinetSettingsViewModel viewModel;

    public CabinetSettingsChangeObserver(CabinetSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        CabinetSettingsViewModel viewModel = this.viewModel;
        viewModel.loadSettings(true);
    }
}
