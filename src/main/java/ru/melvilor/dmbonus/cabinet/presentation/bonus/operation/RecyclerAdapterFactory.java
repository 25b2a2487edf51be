package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Every call builds a new RecyclerAdapter, so callers never share one instance.
 */
public final class RecyclerAdapterFactory implements Function0<RecyclerAdapter> {
    @Override
    public final RecyclerAdapter invoke() {
        // (The compiled form also read the fragment's synthetic delegated-property table here, unused.)
        return new RecyclerAdapter();
    }
}
