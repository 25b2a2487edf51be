/*
 * Wraps a FeatureFlagManager as a Kotlin no-argument function. Each call returns whether the
 * PriceWithBestVoucherInListing flag is currently enabled, so the check happens when the function
 * runs.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PriceWithBestVoucherLoader implements Function0 {
    public final FeatureFlagManager flags;

    public PriceWithBestVoucherLoader(FeatureFlagManager featureFlagManager) {
        this.flags = featureFlagManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PriceWithBestVoucherInListing.INSTANCE);
    }
}
