/*
 * Adapts a CheckoutIntervalHolder to a Function0. Every invoke re-evaluates the PreferQuickPay
 * flag through the holder's getFeature.
 */
package ru.melvilor.dmbonus.checkout.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PreferQuickPayFlagLambdaX implements Function0 {
    public final CheckoutIntervalHolder intervalHolder;

    public PreferQuickPayFlagLambdaX(CheckoutIntervalHolder checkoutIntervalHolder) {
        this.intervalHolder = checkoutIntervalHolder;
    }

    @Override
    public final Object invoke() {
        // Reads the flag anew on each call and returns it as a boxed Boolean.
        return intervalHolder.getFeature().isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
    }
}
