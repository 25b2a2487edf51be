/*
 * Callback that reports, at the moment it is called, whether the AdsMarking feature flag is
 * enabled.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class AdsMarkingFlagProvider implements Function0 {
    public final BannerDelegate holder;
    public AdsMarkingFlagProvider(BannerDelegate holder) {
        this.holder = holder;
    }
    @Override
    public final Object invoke() {
        // The flag is queried on every call rather than cached, and the boolean is returned boxed.
        return holder.featureFlags.isEnabled(FeatureFlag.AdsMarking.INSTANCE);
    }

}
