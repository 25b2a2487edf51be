/*
 * Zero-argument factory that builds a new RecyclerAdapter with no callbacks set on every call. No
 * instance is shared between calls.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0<RecyclerAdapter> {
    @Override // kotlin.jvm.functions.Function0
    public final RecyclerAdapter invoke() {
        return new RecyclerAdapter();
    }
}
