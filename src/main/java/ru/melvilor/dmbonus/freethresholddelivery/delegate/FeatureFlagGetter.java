/*
 * Each call asks the feature flags held by the captured delivery delegate whether
 * RequiredAddressThirdStage is enabled and returns the boxed boolean, so the value reflects the
 * flag at call time.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class FeatureFlagGetter implements Function0 {
    public final /* synthetic */ DeliveryFeatureDelegate $source;

    public /* synthetic */ FeatureFlagGetter(DeliveryFeatureDelegate deliveryFeatureDelegate) {
        this.$source = deliveryFeatureDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.$source.featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
    }
}
