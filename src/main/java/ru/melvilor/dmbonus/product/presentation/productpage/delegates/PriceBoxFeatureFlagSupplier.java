/*
 * Supplies the current state of the PriceBoxFeature flag from the FeatureFlagManager on each
 * invoke, checking the same flag as PriceBoxFeatureProvider and differing from it only in the
 * field name.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PriceBoxFeatureFlagSupplier implements Function0 {
    public final FeatureFlagManager $featureFlagManager;

    public PriceBoxFeatureFlagSupplier(FeatureFlagManager featureFlagManager) {
        this.$featureFlagManager = featureFlagManager;
    }

    @Override
    public final Object invoke() {
        return this.$featureFlagManager.isEnabled(FeatureFlag.PriceBoxFeature.INSTANCE);
    }
}
