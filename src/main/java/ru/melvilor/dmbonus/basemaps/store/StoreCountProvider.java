package ru.melvilor.dmbonus.basemaps.store;

import kotlin.jvm.functions.Function0;

public final class StoreCountProvider implements Function0 {
    public final StoresMapPresenter presenter;

    public StoreCountProvider(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final Object invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        // Reads the counter's value on each call. FlagOrStateProvider type 0 reports whether the
        // counter holds one.
        return storesMapPresenter.storesProvider.counter.value;
    }
}
