/*
 * One no-argument action class whose behaviour is chosen by kind, with target cast to the type
 * that branch needs. Kind 0 flips a boolean MutableState, kind 1 shows a message through a
 * ReceivingControlDelegate's navDialog, and any other value starts a vaccination save on a
 * PetVaccinationEditorViewModel. A kind that does not match target's type throws
 * ClassCastException when invoked, not when constructed.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basepresentation.BaseViewModel;
import ru.melvilor.dmbonus.uidemo.delegate.ReceivingControlDelegate;
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.ClearAndExitReference;
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel;
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.SaveVaccinationLambda;
import androidx.compose.runtime.MutableState;

public final class SettingsClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState c2Var = (MutableState) this.target;
                // The current value is read as a Boolean, so a state holding null or a non-Boolean
                // throws before anything is written.
                c2Var.setValue(!((Boolean) c2Var.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 1:
                ((ReceivingControlDelegate) this.target).navDialog.showMessage("receiving control clicked");
                return Unit.INSTANCE;
            default:
                PetVaccinationEditorViewModel viewModel = (PetVaccinationEditorViewModel) this.target;
                int stable = PetVaccinationEditorViewModel.$stable;
                // Builds a function reference to navigateBack on the same view model. It is
                // handed, together with true and null, to SaveVaccinationLambda, which is then
                // passed to BaseViewModel.launchBlock with that view model.
                ClearAndExitReference clearAndExitReference = new ClearAndExitReference(0, viewModel, PetVaccinationEditorViewModel.class, "navigateBack", "navigateBack()V", 0);
                BaseViewModel.launchBlock(viewModel, new SaveVaccinationLambda(viewModel, true, clearAndExitReference, null));
                return Unit.INSTANCE;
        }
    }
}
