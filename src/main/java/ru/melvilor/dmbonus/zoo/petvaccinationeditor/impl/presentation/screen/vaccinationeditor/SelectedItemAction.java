/*
 * Pairs a view model with one set of mapping arguments so the pair can be passed as a no-argument
 * callback. Invoking it forwards those arguments to the view model's updateState and returns Unit.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper;

public final class SelectedItemAction implements Function0 {
    /**
     * Captured once at construction, so every invocation sends the same arguments and repeated
     * calls repeat the same update.
     */
    public final PetVaccinationMapper.MappingArgs mappingArgs;
    public final PetVaccinationEditorViewModel viewModel;

    public SelectedItemAction(PetVaccinationEditorViewModel vaccinationEditorViewModel, PetVaccinationMapper.MappingArgs mappingArgs) {
        this.viewModel = vaccinationEditorViewModel;
        this.mappingArgs = mappingArgs;
    }

    @Override
    public final Object invoke() {
        int stable = PetVaccinationEditorViewModel.stable;
        this.viewModel.updateState(this.mappingArgs);
        return Unit.INSTANCE;
    }
}
