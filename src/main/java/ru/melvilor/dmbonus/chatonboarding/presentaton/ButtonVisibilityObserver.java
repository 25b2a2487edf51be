/*
 * Relays each Boolean emitted by an observed LiveData into the view model's isOnboardingFinished
 * state flow, so collectors of that flow see the latest value.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class ButtonVisibilityObserver implements Observer {

    public final ChatOnboardingViewModel viewModel;

    public ButtonVisibilityObserver(ChatOnboardingViewModel chatOnboardingViewModel) {
        this.viewModel = chatOnboardingViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The unchecked cast means the observed source must emit Boolean values; any other type
        // throws ClassCastException.
        Boolean onboardingFinished = (Boolean) value;
        MutableStateFlow mutableStateFlow = this.viewModel.isOnboardingFinished;
        mutableStateFlow.setValue(onboardingFinished);
    }
}
