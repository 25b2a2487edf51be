/*
 * Click callback bound to one store: the MapStoreModel captured at construction is passed to the
 * presenter's onStoreSelected each time it is invoked.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.store.MapStoreModel;

public final class MapStoreAction implements Function0 {
    public final StoresMapPresenter presenter;
    public final MapStoreModel store;

    public MapStoreAction(StoresMapPresenter storesMapPresenter, MapStoreModel mapStoreModel) {
        this.presenter = storesMapPresenter;
        this.store = mapStoreModel;
    }

    @Override
    public final Object invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        storesMapPresenter.onStoreSelected(this.store);
        return Unit.INSTANCE;
    }
}
