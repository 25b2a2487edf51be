/*
 * Supplier that checks the trigger delegate's feature flags for TriggerCommunicationFeature on
 * every call and returns whether it is enabled as a boxed Boolean, so callers read the current
 * state each time.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class TriggerCommunicationFlagProvider implements Function0 {
    public final CheckoutTriggerDelegate presenter;

    public TriggerCommunicationFlagProvider(CheckoutTriggerDelegate checkoutTriggerDelegate) {
        presenter = checkoutTriggerDelegate;
    }

    @Override
    public final Object invoke() {
        return presenter.featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
    }
}
