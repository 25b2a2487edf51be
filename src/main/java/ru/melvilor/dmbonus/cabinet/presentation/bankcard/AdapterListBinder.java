/*
 * A one-argument callback that pushes a list of recycler items into the fragment's adapter. It
 * returns Unit whether or not anything was bound.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import com.melvilor.recycli.adapters.RecyclerAdapter;
import com.melvilor.recycli.adapters.RecyclerItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdapterListBinder implements Function1<List<RecyclerItem>, Unit> {
    public final BankCardFragment fragment;

    public AdapterListBinder(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(List<RecyclerItem> items) {
        // A null list, or a fragment whose getAdapter returns null, turns the call into a no-op
        // instead of a crash.
        if (items != null) {
            // The adapter is fetched on every call rather than stored, so an adapter created after
            // this binder still receives items.
            RecyclerAdapter adapter = this.fragment.getAdapter();
            if (adapter != null) {
                adapter.bindState(items);
            }
        }
        return Unit.INSTANCE;
    }
}
