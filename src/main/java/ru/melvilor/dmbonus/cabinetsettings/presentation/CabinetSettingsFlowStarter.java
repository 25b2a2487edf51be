package ru.melvilor.dmbonus.cabinetsettings.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;



/**
 * Starts the authorization flow each time it is invoked. isRegistration and the zoo build check
 * together form the flags for the auth use case.
 */
public final class CabinetSettingsFlowStarter implements Function0 {
    public final CabinetSettingsViewModel viewModel;
    public final boolean isRegistration;

    public CabinetSettingsFlowStarter(CabinetSettingsViewModel viewModel, boolean isRegistration) {
        this.viewModel = viewModel;
        this.isRegistration = isRegistration;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view model's logout wraps the auth flow with the state reset, progress and error
        // handlers and collects it in the view model scope, bound to that view model's lifetime.
        this.viewModel.logout(this.isRegistration);
        return Unit.INSTANCE;
    }
}
