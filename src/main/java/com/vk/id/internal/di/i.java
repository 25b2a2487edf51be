/*
 * Selects between two no-argument callbacks by constructor index. Index 0 forwards the captured
 * VKIDDepsProd to its static i. Other indices return, as a Boolean, whether the checkout's
 * snackbar guard has a snackbar pending.
 */
package com.vk.id.internal.di;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BasketDonationDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderWaitSnackbarGuard;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class i implements Function0 {
    public final int a;
    public final Object b;

    public i(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.i((VKIDDepsProd) this.b);
            default:
                CheckoutDelegateListener checkoutDelegateListener = ((BasketDonationDelegate) this.b).parent;
                CheckoutDelegates checkoutDelegates = checkoutDelegateListener != null ? checkoutDelegateListener.holder.checkoutDelegates : null;
                OrderWaitSnackbarGuard orderWaitSnackbarGuard = checkoutDelegates != null ? checkoutDelegates.safeClickDelegate : null;
                // Boolean.TRUE.equals turns every missing link into false: no parent, no delegates
                // or no guard all give FALSE. Only a present guard with snackbarPending true gives
                // TRUE.
                return Boolean.TRUE.equals(orderWaitSnackbarGuard != null ? Boolean.valueOf(orderWaitSnackbarGuard.snackbarPending) : null);
        }
    }
}
