/*
 * A no-argument function object that builds and returns a new RecyclerAdapter each time invoke is
 * called, with no shared instance.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class VantaPaymentInfoRecyclerAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
