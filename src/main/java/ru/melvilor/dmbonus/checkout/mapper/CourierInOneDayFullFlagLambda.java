/*
 * Exposes the CourierInOneDayFull feature flag as a Function0 that asks the FeatureFlagManager
 * each time invoke is called.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class CourierInOneDayFullFlagLambda implements Function0 {
    public final FeatureFlagManager featureFlagManager;

    public CourierInOneDayFullFlagLambda(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each call reflects the manager's current answer, returned as an
        // Object-typed Boolean.
        return featureFlagManager.isEnabled(FeatureFlag.CourierInOneDayFull.INSTANCE);
    }
}
