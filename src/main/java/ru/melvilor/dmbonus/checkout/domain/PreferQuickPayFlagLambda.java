/*
 * Wraps a DeliveryFlagUpdater as a Kotlin Function0. Each time invoke runs, it asks that updater's
 * feature source whether the PreferQuickPay flag is enabled.
 */
package ru.melvilor.dmbonus.checkout.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PreferQuickPayFlagLambda implements Function0 {
    public final DeliveryFlagUpdater deliveryFlagUpdater;

    public PreferQuickPayFlagLambda(DeliveryFlagUpdater deliveryFlagUpdater) {
        this.deliveryFlagUpdater = deliveryFlagUpdater;
    }

    @Override
    public final Object invoke() {
        // The flag is read on every call, not cached, so later changes to the flag show up. The
        // boolean is returned boxed as Object because Function0 is raw here.
        return deliveryFlagUpdater.getFeature().isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
    }
}
