/*
 * Dispatches on caseIndex. Index 0 resets the pet editor to a blank pet of the chosen type. Any
 * other index forwards a BannerData argument to a BannerViewAnalyticsAction target. Target and
 * argument must match the case, or the casts throw ClassCastException.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.IntExtKt;
import ru.melvilor.dmbonus.model.slots.BannerData;
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel;
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetGender;
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel;
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs;
import ru.melvilor.dmbonus.successpage.presentation.delegate.BannerViewAnalyticsAction;

public final class PetEditorSwitchAction implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    public PetEditorSwitchAction(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PetEditorViewModel viewModel;
        Object argument = this.argument;
        Object target = this.target;
        switch (this.caseIndex) {
            // Every index except 0 lands here, so an out-of-range index is treated as a banner
            // event.
            default:
                ((BannerViewAnalyticsAction) target).invoke((BannerData) argument);
                return Unit.INSTANCE;
            case 0:
                viewModel = (PetEditorViewModel) target;
                TypesPetProfileModel.TypeModel type = (TypesPetProfileModel.TypeModel) argument;
                PetConstructorModel petConstructorModel = PetConstructorModel.EMPTY;
                int i = PetEditorViewModel.DEFAULT_FLAGS;
                PetEditorArgs editorArgs = viewModel.getEditorArgs();
                // Copies EMPTY with the chosen type, with gender MALE only when isDogOrCat is
                // true, and with the editor args' index. For example, null args give index 0
                // through orZeroInt, and args with index 2 give 2.
                PetConstructorModel copy = PetConstructorModel.copy(petConstructorModel, null, type, null, null, type.isDogOrCat() ? PetGender.MALE : null, IntExtKt.orZeroInt(editorArgs != null ? Integer.valueOf(editorArgs.getIndex()) : null), null, null, null, false, null, 32667);
                // Only a New editor session records the blank pet as savedPet, so later fallbacks
                // to savedPet return it. When an existing pet is being edited, its saved copy is
                // kept.
                if (viewModel.getEditorArgs() instanceof PetEditorArgs.New) {
                    viewModel.savedPet = copy;
                }
                // The app bar is updated from the new pet before the pet is rendered.
                viewModel.updateAppBar(copy);
                viewModel.renderPet(copy);
                return Unit.INSTANCE;
        }
    }
}
