/*
 * LiveData observer that hands each new non-null list to the sheet's RecyclerAdapter through
 * bindState.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import androidx.lifecycle.Observer;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

public final class CourierListObserver implements Observer {
    public final CourierAddressSheet sheet;

    public CourierListObserver(CourierAddressSheet courierAddressSheet) {
        this.sheet = courierAddressSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // Null lists are skipped, and so are lists that arrive while the sheet has no adapter.
        // This observer keeps no copy of a skipped list.
        if (list != null) {
            CourierAddressSheet courierAddressSheet = this.sheet;
            RecyclerAdapter recyclerAdapter = courierAddressSheet.recyclerAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.bindState(list);
            }
        }
    }
}
