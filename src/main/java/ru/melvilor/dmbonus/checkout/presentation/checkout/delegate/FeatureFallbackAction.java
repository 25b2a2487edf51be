/*
 * Invoking this action evaluates the supplied flag. When the flag is false, the donation
 * delegate's checkout navigator goes back; when it is true, nothing happens.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeatureFallbackAction implements Function0<Unit> {
    public final kotlin.jvm.functions.Function0<Boolean> check;
    public final BasketDonationDelegate presenter;

    public FeatureFallbackAction(kotlin.jvm.functions.Function0<Boolean> flagSupplier, BasketDonationDelegate basketDonationDelegate) {
        check = flagSupplier;
        presenter = basketDonationDelegate;
    }

    @Override
    public final Unit invoke() {
        // The supplier is called on every invocation, and a null result would fail the unboxing
        // below.
        Object result = this.check.invoke();
        BasketDonationDelegate basketDonationDelegate = this.presenter;
        if (!((Boolean) result).booleanValue()) {
            basketDonationDelegate.navCheckout.goBack();
        }
        return Unit.INSTANCE;
    }
}
