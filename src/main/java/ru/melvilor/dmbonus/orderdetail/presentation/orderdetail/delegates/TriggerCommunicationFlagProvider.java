/*
 * Tells OrderAnalyticsDelegate whether TriggerCommunicationFeature is enabled; each invoke queries
 * the delegate's feature service anew.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class TriggerCommunicationFlagProvider  implements Function0<Boolean> {

    public final OrderAnalyticsDelegate owner;

    public TriggerCommunicationFlagProvider(OrderAnalyticsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(owner.getFeature().isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE));
    }
}
