/*
 * Turns the OmniPrices feature flag into a Function0 backed by a FeatureFlagManager. The flag is
 * queried again on every invoke.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class OmniPricesFlagLambda implements Function0 {
    public final FeatureFlagManager featureFlagManager;

    public OmniPricesFlagLambda(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    @Override
    public final Object invoke() {
        // The manager's Boolean is returned as Object because the class implements raw Function0.
        return featureFlagManager.isEnabled(FeatureFlag.OmniPrices.INSTANCE);
    }
}
