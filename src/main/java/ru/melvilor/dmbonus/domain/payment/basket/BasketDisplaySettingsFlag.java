/*
 * Returns, boxed as a Boolean, whether DisplaySettingsForPaymentsCartApiV3 is enabled. The flag is
 * read through the wrapped BasketPaymentVariantsLoader's getFeature at each invoke, so the answer
 * is never cached in this object.
 */
package ru.melvilor.dmbonus.domain.payment.basket;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class BasketDisplaySettingsFlag implements Function0 {
    public final BasketPaymentVariantsLoader wrapped;

    public BasketDisplaySettingsFlag(BasketPaymentVariantsLoader basketPaymentVariantsLoader) {
        this.wrapped = basketPaymentVariantsLoader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.wrapped.getFeature().isEnabled(FeatureFlag.DisplaySettingsForPaymentsCartApiV3.INSTANCE));
    }
}
