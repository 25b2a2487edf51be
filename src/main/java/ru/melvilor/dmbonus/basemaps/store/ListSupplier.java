/*
 * Supplies the current store list from the presenter's stores holder state flow, read at each call
 * rather than captured when built.
 */
package ru.melvilor.dmbonus.basemaps.store;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final StoresMapPresenter presenter;

    public ListSupplier(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final Object invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        return (List) storesMapPresenter.storesProvider.storesHolder.stateFlow.getValue();
    }
}
