/*
 * Runs the logout flow when invoked as a Kotlin no-argument function. It builds UserAuthFlags from
 * the build-config check and the enabled flag given to the constructor, then asks the view model's
 * logout use case for a Flow. It chains the three SettingsViewModel$logout callbacks onto that
 * Flow and collects it in the view model's scope, so collection stops when that scope is
 * cancelled. invoke returns Unit at once, without waiting for logout to finish.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags;
import ru.melvilor.dmbonus.utils.BuildConfigChecks;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

public final class SettingsFlowCollector implements Function0 {
    public final boolean enabled;
    public final PersonalDataSettingsViewModel viewModel;

    public SettingsFlowCollector(PersonalDataSettingsViewModel personalDataSettingsViewModel, boolean enabled) {
        this.viewModel = personalDataSettingsViewModel;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Flow logoutFlow = this.viewModel.authOnLogoutUseCase.invoke(new UserAuthFlags(BuildConfigChecks.isZooBuild(this.viewModel.buildConfig), this.enabled));
        SettingsViewModel$logout$1 settingsViewModel$logout$1 = new SettingsViewModel$logout$1(this.viewModel, null);
        SettingsViewModel$logout$2 settingsViewModel$logout$2 = new SettingsViewModel$logout$2(this.viewModel, null);
        SettingsViewModel$logout$3 settingsViewModel$logout$3 = new SettingsViewModel$logout$3(this.viewModel, null);
        Flow flowTransform = FlowKt.onEach(logoutFlow, settingsViewModel$logout$1);
        // onStart wraps the onEach stage, so the logout$2 callback runs before any element reaches
        // logout$1.
        Flow handledFlow = FlowKt.onStart(flowTransform, settingsViewModel$logout$2);
        FlowKt.launchIn(new kotlinx.coroutines.flow.w(handledFlow, settingsViewModel$logout$3), ViewModelKt.getViewModelScope(this.viewModel));
        return Unit.INSTANCE;
    }
}
