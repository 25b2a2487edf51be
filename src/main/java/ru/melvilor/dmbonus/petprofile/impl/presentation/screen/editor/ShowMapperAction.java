/*
 * Calls the default-arguments helper of PetEditorStateMapper.Callbacks on the captured view model,
 * passing false and null explicitly along with a fixed mask, and then returns Unit.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper;

public final class ShowMapperAction implements Function0 {
    public final PetEditorViewModel viewModel;

    public ShowMapperAction(PetEditorViewModel petEditorViewModel) {
        this.viewModel = petEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = PetEditorViewModel.DEFAULT_FLAGS;
        PetEditorStateMapper.Callbacks.DefaultImpls.invokeDefault(this.viewModel, false, null, 7);
        return Unit.INSTANCE;
    }
}
