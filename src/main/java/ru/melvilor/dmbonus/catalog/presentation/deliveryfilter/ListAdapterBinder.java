/*
 * Pushes each list it receives into the page fragment's RecyclerAdapter via bindState; a null list
 * or a missing adapter leaves the displayed items unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Binds the received items to the page's adapter. */
public final class ListAdapterBinder implements Function1<List<?>, Unit> {
    public final DeliveryFilterPageFragment fragment;

    public ListAdapterBinder(DeliveryFilterPageFragment deliveryFilterPageFragment) {
        this.fragment = deliveryFilterPageFragment;
    }

    @Override
    public final Unit invoke(List<?> list) {
        if (list != null) {
            RecyclerAdapter recyclerAdapter = this.fragment.adapter;
            if (recyclerAdapter != null) {
                // The raw List cast lets the wildcard list pass to bindState; element types are
                // not checked here.
                recyclerAdapter.bindState((List) list);
            }
        }
        return Unit.INSTANCE;
    }
}
