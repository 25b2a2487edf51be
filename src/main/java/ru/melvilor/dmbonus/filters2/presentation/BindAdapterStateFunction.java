/*
 * Kotlin function object that hands each list it receives to the fragment's RecyclerAdapter
 * through bindState.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindAdapterStateFunction implements Function1 {
    public final FiltersSecondFragment receiver;

    public BindAdapterStateFunction(FiltersSecondFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object it) {
        // The adapter is read from the fragment on every call, so an adapter set later is picked
        // up; a null list, or a fragment with no adapter yet, is skipped, and Unit is still
        // returned.
        List list = (List) it;
        if (list != null) {
            RecyclerAdapter recyclerAdapter = this.receiver.recyclerAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.bindState(list);
            }
        }
        return Unit.INSTANCE;
    }
}
