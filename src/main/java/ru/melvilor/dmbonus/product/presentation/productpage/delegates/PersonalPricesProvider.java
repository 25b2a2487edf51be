/*
 * Returns whether the PersonalPrices feature flag is enabled, asking the FeatureFlagManager again
 * on every invoke instead of caching the answer.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PersonalPricesProvider implements Function0 {
    public final FeatureFlagManager flags;

    public PersonalPricesProvider(FeatureFlagManager flagManager) {
        this.flags = flagManager;
    }

    @Override
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PersonalPrices.INSTANCE);
    }
}
