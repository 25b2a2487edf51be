package ru.melvilor.dmbonus.basemaps.old;

import androidx.lifecycle.Observer;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

/**
 * Pushes each emitted list into the fragment's filter adapter. A null list, or an adapter not yet
 * created, is ignored.
 */
public final class AdapterStateObserver implements Observer {
    public final ShopListFragment fragment;

    public AdapterStateObserver(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecyclerAdapter recyclerAdapter;
        List list = (List) obj;
        if (list != null && (recyclerAdapter = this.fragment.filterAdapter) != null) {
            recyclerAdapter.bindState(list);
        }
    }
}
