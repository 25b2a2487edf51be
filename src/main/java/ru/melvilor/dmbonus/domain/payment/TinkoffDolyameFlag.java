/*
 * Returns, boxed as a Boolean, whether the TinkoffDolyame feature flag is enabled. It asks the
 * wrapped PaymentContentProvider's getFeature afresh on each invoke instead of storing the result.
 */
package ru.melvilor.dmbonus.domain.payment;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class TinkoffDolyameFlag implements Function0 {
    public final PaymentContentProvider wrapped;

    public TinkoffDolyameFlag(PaymentContentProvider paymentContentProvider) {
        this.wrapped = paymentContentProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.wrapped.getFeature().isEnabled(FeatureFlag.TinkoffDolyame.INSTANCE));
    }
}
