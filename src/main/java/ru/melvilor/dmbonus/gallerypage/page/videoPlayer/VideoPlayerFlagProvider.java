/*
 * Supplier that reports whether the ProductCardVideo feature flag is on. It asks the
 * FeatureFlagManager again on each invocation rather than keeping a value from construction.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class VideoPlayerFlagProvider implements Function0<Boolean> {
    public final FeatureFlagManager featureFlags;

    public VideoPlayerFlagProvider(FeatureFlagManager featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return this.featureFlags.isEnabled(FeatureFlag.ProductCardVideo.INSTANCE);
    }
}
