package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Every call builds a new RecyclerAdapter, so callers never share one instance.
 */
public final class RecyclerAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Reads the fragment's delegated property table before creating the adapter.
        KProperty<Object>[] properties = OperationFragment.delegatedProperties;
        // The property table read above is not used; only the adapter is returned.
        return new RecyclerAdapter();
    }
}
