/*
 * Function0 whose type picks the body: type 0 makes the controller's filter list VISIBLE, type 1
 * returns whether the GiftCards feature flag is enabled in a CheckoutGiftCardsMapper's
 * featureFlags, boxed as a Boolean, and any other type returns
 * GoodItemLazyViewDelegate.resolveView for the target.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.mapper.CheckoutGiftCardsMapper;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemLazyViewDelegate;

// Shared lambda class: type selects which body runs on target
public final class SwitchAction implements Function0 {
    public final int type;
    public final Object target;

    public SwitchAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((StoreSelectDeliveryController) this.target).filterRecycler.setVisibility(0);
                return Unit.INSTANCE;
            case 1:
                return ((CheckoutGiftCardsMapper) this.target).featureFlags.isEnabled(FeatureFlag.GiftCards.INSTANCE);
            default:
                return GoodItemLazyViewDelegate.resolveView((GoodItemLazyViewDelegate) this.target);
        }
    }
}
