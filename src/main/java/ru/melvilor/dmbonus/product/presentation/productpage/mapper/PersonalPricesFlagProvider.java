/*
 * Reports whether the PersonalPrices feature flag is enabled, asking the FeatureFlagManager on
 * every invoke so a changed flag is seen at the next call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PersonalPricesFlagProvider implements Function0 {
    public final FeatureFlagManager flags;

    public PersonalPricesFlagProvider(FeatureFlagManager featureFlagManager) {
        this.flags = featureFlagManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PersonalPrices.INSTANCE);
    }
}
