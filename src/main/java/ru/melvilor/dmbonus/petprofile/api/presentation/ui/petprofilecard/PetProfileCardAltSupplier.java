/*
 * Adapts the static PetProfileCardItemView.d() call to a Kotlin no-argument function and returns
 * its result unchanged.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard;

import kotlin.jvm.functions.Function0;

public final class PetProfileCardAltSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PetProfileCardItemView.d();
    }
}
