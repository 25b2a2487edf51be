/*
 * On each call, builds the loading-item state for the vaccination editor's progress indicator: a
 * Size40, PRIMARY-style item keyed pets_vaccination_editing_progress_item, with its boolean
 * argument set to true.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class LoadingStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        int stable = PetVaccinationEditorViewModel.stable;
        return new LoadingItem.State("pets_vaccination_editing_progress_item", null, null, LoadingItem.Size.Size40, LoadingItem.Style.PRIMARY, true, null, 70, null);
    }
}
