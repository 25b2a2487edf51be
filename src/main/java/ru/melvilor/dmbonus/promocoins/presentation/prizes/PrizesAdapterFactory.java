/*
 * Supplier that builds a new RecyclerAdapter on every call, so no two callers share an adapter
 * instance.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class PrizesAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
