/*
 * Kotlin zero-argument factory for the cancellation screen's list; every invoke returns a new,
 * empty RecyclerAdapter.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class CancellationAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = ReasonOrderCancellationFragment.adapterProperties;
        return new RecyclerAdapter();
    }
}
