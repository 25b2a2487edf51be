/*
 * RxJava Action that calls setProgressVisible(false) on the held settings view model each time it
 * runs, hiding the progress indicator.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

import io.reactivex.rxjava3.functions.Action;

public final class CabinetSettingsDismissAction implements Action {
    public final CabinetSettingsViewModel viewModel;

    public CabinetSettingsDismissAction(CabinetSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.viewModel.setProgressVisible(false);
    }
}
