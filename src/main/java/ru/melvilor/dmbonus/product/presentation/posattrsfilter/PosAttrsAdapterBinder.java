/*
 * Pushes a list of items into the fragment's RecyclerAdapter with bindState. A null list or a null
 * adapter leaves the adapter as it was.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PosAttrsAdapterBinder implements Function1 {
    public final PosAttrsFilterFragment fragment;

    public PosAttrsAdapterBinder(PosAttrsFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object items) {
        // The cast is unchecked, so the element type is whatever the adapter's bindState accepts.
        List list = (List) items;
        if (list != null) {
            PosAttrsFilterFragment posAttrsFilterFragment = this.fragment;
            RecyclerAdapter recyclerAdapter = posAttrsFilterFragment.adapter;
            if (recyclerAdapter != null) recyclerAdapter.bindState(list);
        }
        return Unit.INSTANCE;
    }
}
