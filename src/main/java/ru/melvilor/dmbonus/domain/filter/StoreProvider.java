/*
 * A Callable that returns the same Store instance given to the constructor on every call, so a
 * fixed store can be passed where a Callable is required.
 */
package ru.melvilor.dmbonus.domain.filter;

import java.util.concurrent.Callable;

import ru.melvilor.dmbonus.domain.legacy.model.store.Store;

public final class StoreProvider implements Callable {
    public final Store wrapped;

    public StoreProvider(Store store) {
        this.wrapped = store;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.wrapped;
    }
}
