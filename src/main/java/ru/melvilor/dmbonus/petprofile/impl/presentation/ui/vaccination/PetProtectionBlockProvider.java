/*
 * Wraps PetProtectionAndVaccinationBlockItemView.protectionBlockAction() as a no-argument Kotlin
 * function and returns its result on each invoke().
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination;

import kotlin.jvm.functions.Function0;

public final class PetProtectionBlockProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PetProtectionAndVaccinationBlockItemView.protectionBlockAction();
    }
}
