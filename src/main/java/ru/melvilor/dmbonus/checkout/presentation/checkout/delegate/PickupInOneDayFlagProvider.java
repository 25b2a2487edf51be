/*
 * Supplier that asks the delegate's feature source on each call whether PickupInstoreInOneDay is
 * enabled, and returns the answer boxed as an Object.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PickupInOneDayFlagProvider implements Function0 {
    public final AlternativeDeliveryDelegate presenter;

    public PickupInOneDayFlagProvider(AlternativeDeliveryDelegate delegate) {
        presenter = delegate;
    }

    @Override
    public final Object invoke() {
        return presenter.getFeature().isEnabled(FeatureFlag.PickupInstoreInOneDay.INSTANCE);
    }
}
