/*
 * Zero-argument supplier whose result depends on kind: 0 returns FeatureFlag.getAllFlags(), and
 * any other value returns PetProtectionAndVaccinationBlockItemView.createDefaultValue().
 */
package ru.melvilor.dmbonus.featureflags;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView;

// Общий класс для двух ленивых значений; kind выбирает, какое из них вычисляется.
public final class FeatureFlagLazyValue implements Function0 {

    /**
     * Nothing is cached here; each invoke calls the selected method again.
     */
    public final int kind;

    public FeatureFlagLazyValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return FeatureFlag.getAllFlags();
            default: return PetProtectionAndVaccinationBlockItemView.createDefaultValue();
        }
    }
}
