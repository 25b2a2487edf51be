/*
 * Wraps PetProtectionAndVaccinationBlockItemView.vaccinationDateAction() as a no-argument Kotlin
 * function and returns its result on each invoke().
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination;

import kotlin.jvm.functions.Function0;

public final class PetVaccinationDateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PetProtectionAndVaccinationBlockItemView.vaccinationDateAction();
    }
}
