/*
 * Supplier that reports whether the ProductCardVideo feature flag is on. It asks the
 * FeatureFlagManager on every invocation instead of keeping a result from construction.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class ProductCardVideoFlagProvider implements Function0<Boolean> {
    public final FeatureFlagManager featureFlags;

    public ProductCardVideoFlagProvider(FeatureFlagManager featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return this.featureFlags.isEnabled(FeatureFlag.ProductCardVideo.INSTANCE);
    }
}
