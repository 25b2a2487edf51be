/*
 * Reports the FeatureFlagManager's current answer for the PersonalPricesSegment flag each time it
 * is invoked, returning it as the Object that Function0 requires.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class PersonalPricesSegmentProvider implements Function0 {
    public final FeatureFlagManager flags;

    public PersonalPricesSegmentProvider(FeatureFlagManager flagManager) {
        this.flags = flagManager;
    }

    @Override
    public final Object invoke() {
        return this.flags.isEnabled(FeatureFlag.PersonalPricesSegment.INSTANCE);
    }
}
