/*
 * RxJava Action whose run switches the held view model's loading state off by calling
 * setLoading(false), every time the action is run.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

import io.reactivex.rxjava3.functions.Action;

public final class HideProgressAction implements Action {
    public final PersonalDataSettingsViewModel viewModel;

    public HideProgressAction(PersonalDataSettingsViewModel personalDataSettingsViewModel) {
        this.viewModel = personalDataSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = PersonalDataSettingsViewModel.DEFAULT_VALUE;
        this.viewModel.setLoading(false);
    }
}
