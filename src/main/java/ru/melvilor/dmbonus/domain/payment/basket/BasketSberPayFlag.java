/*
 * Returns, boxed as a Boolean, whether the SberPay feature flag is enabled. The flag is looked up
 * through the wrapped BasketPaymentVariantsLoader's getFeature each time invoke runs, with nothing
 * stored between calls.
 */
package ru.melvilor.dmbonus.domain.payment.basket;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class BasketSberPayFlag implements Function0 {
    public final BasketPaymentVariantsLoader wrapped;

    public BasketSberPayFlag(BasketPaymentVariantsLoader basketPaymentVariantsLoader) {
        this.wrapped = basketPaymentVariantsLoader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.wrapped.getFeature().isEnabled(FeatureFlag.SberPay.INSTANCE));
    }
}
