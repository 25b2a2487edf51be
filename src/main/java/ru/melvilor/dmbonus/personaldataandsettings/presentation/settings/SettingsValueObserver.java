/*
 * Reacts to each change by starting a coroutine in the view model's scope that calls load with
 * true. The value must be a non-null Boolean or the cast throws, but the call does not depend on
 * it. onChanged returns without waiting for loading to finish.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SettingsValueObserver implements Observer {
    public final PersonalDataSettingsViewModel viewModel;

    public SettingsValueObserver(PersonalDataSettingsViewModel personalDataSettingsViewModel) {
        this.viewModel = personalDataSettingsViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();
        int defaultValue = PersonalDataSettingsViewModel.DEFAULT_VALUE;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.viewModel.load(true, continuation));
    }
}
