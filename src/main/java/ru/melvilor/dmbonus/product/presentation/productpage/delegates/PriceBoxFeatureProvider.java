/*
 * Reports whether PriceBoxFeature is enabled by querying the FeatureFlagManager at each invoke, so
 * a flag change between calls shows up in the next result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PriceBoxFeatureProvider implements Function0 {
    public final FeatureFlagManager flags;

    public PriceBoxFeatureProvider(FeatureFlagManager flagManager) {
        this.flags = flagManager;
    }

    @Override
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PriceBoxFeature.INSTANCE);
    }
}
