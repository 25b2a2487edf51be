package ru.melvilor.dmbonus.cabinet.mapper.bonus;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

/**
 * Defers a feature-flag lookup. Each invoke asks the stored FeatureFlagManager whether OmniPrices
 * is enabled, so the answer reflects the manager at call time rather than at construction.
 */
public final class OmniPricesFlagSupplier implements Function0 {
    public final FeatureFlagManager featureFlagManager;

    public OmniPricesFlagSupplier(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.featureFlagManager.isEnabled(FeatureFlag.OmniPrices.INSTANCE);
    }
}
