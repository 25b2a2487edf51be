/*
 * Re-renders the pet editor from the view model's current draft, falling back to the saved pet
 * when there is no draft.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel;

public final class ApplyDraftAction implements Function0 {
    public final PetEditorViewModel viewModel;

    public ApplyDraftAction(PetEditorViewModel petEditorViewModel) {
        this.viewModel = petEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PetEditorViewModel petEditorViewModel = this.viewModel;
        PetConstructorModel appliedDraft = petEditorViewModel.currentPet;
        // If both are null, renderPet still receives null. There is no early return here, and the
        // app bar is not updated.
        if (appliedDraft == null) {
            appliedDraft = petEditorViewModel.savedPet;
        }
        petEditorViewModel.renderPet(appliedDraft);
        return Unit.INSTANCE;
    }
}
