/*
 * Creates a new RecyclerPagedProgress on each call, bound to the fragment's payment-info recycler
 * and error views, with its first and last arguments null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress;

public final class DolyamePagedProgressFactory implements Function0 {
    /**
     * The fragment whose binding supplies both views each time invoke runs.
     */
    public final DolyamePaymentInfoFragment fragment;

    public DolyamePagedProgressFactory(DolyamePaymentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final DolyamePaymentInfoFragment fragment = this.fragment;
        return new RecyclerPagedProgress(null, fragment.getBinding().dolyamePaymentInfoRecycler, fragment.getBinding().dolyamePaymentError, null);
    }
}
