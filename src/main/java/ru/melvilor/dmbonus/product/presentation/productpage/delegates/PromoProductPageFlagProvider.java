/*
 * Answers whether the PromoProductPage feature flag is on by asking the FeatureFlagManager on
 * every invoke, so the value is never cached between calls.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PromoProductPageFlagProvider implements Function0 {
    public final FeatureFlagManager flags;

    public PromoProductPageFlagProvider(FeatureFlagManager flagManager) {
        this.flags = flagManager;
    }

    @Override
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PromoProductPage.INSTANCE);
    }
}
