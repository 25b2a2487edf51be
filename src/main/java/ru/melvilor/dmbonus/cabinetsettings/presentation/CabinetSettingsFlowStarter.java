package ru.melvilor.dmbonus.cabinetsettings.presentation;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags;
import ru.melvilor.dmbonus.utils.BuildConfigChecks;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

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
        CabinetSettingsViewModel viewModel = this.viewModel;
        // The zoo build check is read from the view model's build config provider on every call.
        UserAuthFlags flags = new UserAuthFlags(BuildConfigChecks.isZooBuild(viewModel.buildConfigProvider), this.isRegistration);
        Flow authFlow = viewModel.authUserUseCase.invoke(flags);
        // Wrap the auth flow with state reset, progress and error handlers, then collect it in the view model scope
        CabinetSettingsResetStateAction resetStateAction = new CabinetSettingsResetStateAction(viewModel, null);
        Flow resetStateFlow = FlowKt.onEach(authFlow, resetStateAction);
        CabinetSettingsSetProgressAction setProgressAction = new CabinetSettingsSetProgressAction(viewModel, null);
        Flow progressFlow = FlowKt.onStart(resetStateFlow, setProgressAction);
        ShowGeneralErrorAction showErrorAction = new ShowGeneralErrorAction(viewModel, null);
        // The view model scope is passed here, so the chain is bound to that view model's
        // lifetime.
        FlowKt.launchIn(new kotlinx.coroutines.flow.w(progressFlow, showErrorAction), ViewModelKt.getViewModelScope(viewModel));
        return Unit.INSTANCE;
    }
}
