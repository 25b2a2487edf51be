package ru.melvilor.dmbonus.basemaps.store.storeList;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Builds a new adapter on each call. Its infinity callbacks are the store delegate of the owner's
 * baseViewModel at that moment, so it must already be set.
 */
public final class InfinityAdapterFactory implements Function0<RecyclerAdapter> {
    public final BasketStoresFragment owner;

    public InfinityAdapterFactory(BasketStoresFragment owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RecyclerAdapter invoke() {
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
        recyclerAdapter.setInfinityCallbacks(this.owner.getBaseViewModel().getStoreDelegate());
        return recyclerAdapter;
    }
}
