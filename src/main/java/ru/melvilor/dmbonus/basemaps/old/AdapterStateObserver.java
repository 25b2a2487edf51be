/*
 * Pushes each list of recycler items emitted by a LiveData into the fragment's filter adapter.
 */
package ru.melvilor.dmbonus.basemaps.old;

import androidx.lifecycle.Observer;

import com.melvilor.recycli.adapters.RecyclerAdapter;
import com.melvilor.recycli.adapters.RecyclerItem;

import java.util.List;

public final class AdapterStateObserver implements Observer<List<RecyclerItem>> {
    public final ShopListFragment fragment;

    public AdapterStateObserver(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    @Override
    public final void onChanged(List<RecyclerItem> list) {
        RecyclerAdapter recyclerAdapter;
        // filterAdapter is read on every change, so lists emitted before it exists are dropped,
        // not queued; a null list is ignored too.
        if (list != null && (recyclerAdapter = this.fragment.filterAdapter) != null) {
            recyclerAdapter.bindState(list);
        }
    }
}
