/*
 * Checks the Raffle feature flag through the router's getFeature each time it is invoked and
 * returns the result. Nothing is cached between calls.
 */
package ru.melvilor.dmbonus.deeplink;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RaffleFlagLambda implements Function0 {
    public final DeepLinkRouter host;

    public RaffleFlagLambda(DeepLinkRouter deepLinkRouter) {
        this.host = deepLinkRouter;
    }

    @Override
    public final Object invoke() {
        return this.host.getFeature().isEnabled(FeatureFlag.Raffle.INSTANCE);
    }
}
