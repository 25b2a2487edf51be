/*
 * Kotlin no-argument factory that builds a new RecyclerAdapter on every call, so callers never
 * share an adapter.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class RecyclerAdapterFactory implements Function0<RecyclerAdapter> {
    @Override // kotlin.jvm.functions.Function0
    public final RecyclerAdapter invoke() {
        return new RecyclerAdapter();
    }
}
