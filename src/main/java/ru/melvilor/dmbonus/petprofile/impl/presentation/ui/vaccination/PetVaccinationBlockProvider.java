/*
 * A no-argument Kotlin function whose result depends on kind, which is fixed at construction. Kind
 * 0 yields PetProtectionAndVaccinationBlockItemView.vaccinationBlockAction(); every other value
 * yields DmLabelKt.noOpPreviewAction().
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.label.DmLabelKt;

public final class PetVaccinationBlockProvider implements Function0 {
    public final int kind;

    public PetVaccinationBlockProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PetProtectionAndVaccinationBlockItemView.vaccinationBlockAction();
            // Any kind other than 0, for example 1 or -1, ends up here.
            default:
                return DmLabelKt.noOpPreviewAction();
        }
    }
}
