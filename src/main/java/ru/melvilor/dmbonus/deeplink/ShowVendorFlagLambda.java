/*
 * Checks the ShowVendor feature flag through the router's getFeature on every invocation and
 * returns the result. Nothing is cached between calls.
 */
package ru.melvilor.dmbonus.deeplink;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ShowVendorFlagLambda implements Function0 {
    public final DeepLinkRouter host;

    public ShowVendorFlagLambda(DeepLinkRouter deepLinkRouter) {
        this.host = deepLinkRouter;
    }

    @Override
    public final Object invoke() {
        return this.host.getFeature().isEnabled(FeatureFlag.ShowVendor.INSTANCE);
    }
}
