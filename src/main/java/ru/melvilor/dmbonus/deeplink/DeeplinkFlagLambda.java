/*
 * Reads one of two feature flags, chosen by kind, and returns the result boxed as a Boolean.
 */
package ru.melvilor.dmbonus.deeplink;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderslist.presentation.delegate.TriggerCommunicationDelegate;

public final class DeeplinkFlagLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * kind 0 expects a DeepLinkRouter and checks SellingOwnEGiftCards. Any other kind expects a
     * TriggerCommunicationDelegate and checks TriggerCommunicationFeature.
     */
    public DeeplinkFlagLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean enabled;
        // kind selects which of the merged lambdas runs
        switch (this.kind) {
            case 0:
                enabled = ((DeepLinkRouter) target).featureFlags.isEnabled(FeatureFlag.SellingOwnEGiftCards.INSTANCE);
                break;
            default:
                enabled = ((TriggerCommunicationDelegate) target).featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
                break;
        }
        // Both branches assign enabled, so the value boxed here is always set.
        return Boolean.valueOf(enabled);
    }
}
