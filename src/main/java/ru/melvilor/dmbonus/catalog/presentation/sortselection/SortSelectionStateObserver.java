/*
 * Pushes each list state it receives into the sort selection fragment's recycler adapter, and
 * returns Unit to satisfy the Kotlin callback type.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SortSelectionStateObserver implements Function1 {
    public final SortSelectionFragment sortSelectionFragment;

    public SortSelectionStateObserver(SortSelectionFragment sortSelectionFragment) {
        this.sortSelectionFragment = sortSelectionFragment;
    }

    @Override
    public final Object invoke(Object state) {
        // A non-null argument that is not a List throws ClassCastException here.
        List list = (List) state;
        // A null state, or a fragment whose adapter is still null, leaves the list untouched.
        if (list != null) {
            RecyclerAdapter recyclerAdapter = sortSelectionFragment.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.bindState(list);
            }
        }
        return Unit.INSTANCE;
    }
}
