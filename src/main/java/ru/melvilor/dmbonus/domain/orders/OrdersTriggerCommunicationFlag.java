/*
 * A typed Boolean supplier that asks the OrdersUseCase's feature source whether
 * TriggerCommunicationFeature is enabled. getFeature is called on every invoke, so nothing is
 * cached in this object.
 */
package ru.melvilor.dmbonus.domain.orders;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class OrdersTriggerCommunicationFlag implements Function0<Boolean> {
    public final OrdersUseCase wrapped;

    public OrdersTriggerCommunicationFlag(OrdersUseCase ordersUseCase) {
        this.wrapped = ordersUseCase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return this.wrapped.getFeature().isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
    }
}
