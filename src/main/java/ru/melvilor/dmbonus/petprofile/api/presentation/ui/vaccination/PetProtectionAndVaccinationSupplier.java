/*
 * Adapts the static PetProtectionAndVaccinationItemView.b() call to a Kotlin no-argument function
 * and returns its result unchanged.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination;

import kotlin.jvm.functions.Function0;

public final class PetProtectionAndVaccinationSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PetProtectionAndVaccinationItemView.b();
    }
}
