/*
 * Defers saving a vaccination entry. The view model and a PetVaccinationItemData are captured at
 * construction, and each invocation passes that same entry to saveVaccination and returns Unit.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.presentation.model.PetVaccinationItemData;

public final class VaccinationEditorAction implements Function0 {
    public final PetEditorViewModel viewModel;
    public final PetVaccinationItemData vaccination;

    public VaccinationEditorAction(PetEditorViewModel petEditorViewModel, PetVaccinationItemData petVaccinationItemData) {
        this.viewModel = petEditorViewModel;
        this.vaccination = petVaccinationItemData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = PetEditorViewModel.DEFAULT_FLAGS;
        // Because the entry is captured when the action is built, later changes to the caller's
        // variable do not change what this action saves.
        this.viewModel.saveVaccination(this.vaccination);
        return Unit.INSTANCE;
    }
}
