/*
 * Returns, boxed as a Boolean, whether the VantaPayment feature flag is enabled. The check goes
 * through the wrapped PaymentContentProvider's getFeature on every invoke, with no caching here.
 */
package ru.melvilor.dmbonus.domain.payment;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class VantaPaymentFlag implements Function0 {
    public final PaymentContentProvider wrapped;

    public VantaPaymentFlag(PaymentContentProvider paymentContentProvider) {
        this.wrapped = paymentContentProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.wrapped.getFeature().isEnabled(FeatureFlag.VantaPayment.INSTANCE));
    }
}
