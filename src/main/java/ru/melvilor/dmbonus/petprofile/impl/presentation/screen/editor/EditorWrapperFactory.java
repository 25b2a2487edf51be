/*
 * Creates a new PetDataObserver bound to the captured PetEditorViewModel each time it is invoked.
 * Nothing is cached, so every call returns a new instance.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.jvm.functions.Function0;

public final class EditorWrapperFactory implements Function0 {
    public final PetEditorViewModel viewModel;

    public EditorWrapperFactory(PetEditorViewModel petEditorViewModel) {
        this.viewModel = petEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = PetEditorViewModel.DEFAULT_FLAGS;
        return new PetDataObserver(this.viewModel);
    }
}
