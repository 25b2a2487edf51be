/*
 * Refreshes the pet editor's app bar and view from the current draft, or from the saved pet when
 * there is no draft.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel;

public final class SaveCurrentDraftAction implements Function0 {
    public final PetEditorViewModel viewModel;

    public SaveCurrentDraftAction(PetEditorViewModel petEditorViewModel) {
        this.viewModel = petEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PetEditorViewModel petEditorViewModel = this.viewModel;
        PetConstructorModel saveDraft = petEditorViewModel.currentPet;
        // When both the current and saved pets are null, it returns Unit without touching the app
        // bar or the view.
        if (saveDraft == null && (saveDraft = petEditorViewModel.savedPet) == null) {
            return Unit.INSTANCE;
        }
        // The app bar is refreshed before the pet is rendered, using the same model for both.
        petEditorViewModel.updateAppBar(saveDraft);
        petEditorViewModel.renderPet(saveDraft);
        return Unit.INSTANCE;
    }
}
