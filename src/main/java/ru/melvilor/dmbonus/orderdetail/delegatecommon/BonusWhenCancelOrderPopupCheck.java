/*
 * Reports on each call whether the bonus-when-cancel-order popup flag is on, asking the feature
 * flag service held by the given cancel delegate.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class BonusWhenCancelOrderPopupCheck implements Function0 {
    public final OrderCancelDelegate owner;

    public BonusWhenCancelOrderPopupCheck(OrderCancelDelegate orderCancelDelegate) {
        this.owner = orderCancelDelegate;
    }

    @Override
    public final Object invoke() {
        return this.owner.featureFlags.isEnabled(FeatureFlag.BonusWhenCancelOrderPopup.INSTANCE);
    }
}
