package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Goes back only when check yields false.
 */
public final class FeatureFallbackAction implements Function0 {
    public final com.vk.id.internal.di.i check;
    public final BasketDonationDelegate presenter;

    public FeatureFallbackAction(com.vk.id.internal.di.i flagSupplier, BasketDonationDelegate basketDonationDelegate) {
        check = flagSupplier;
        presenter = basketDonationDelegate;
    }

    @Override
    public final Object invoke() {
        Object invoke = this.check.invoke();
        BasketDonationDelegate basketDonationDelegate = this.presenter;
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException.
        if (!((Boolean) invoke).booleanValue()) {
            basketDonationDelegate.navCheckout.goBack();
        }
        return Unit.INSTANCE;
    }
}
