/*
 * Callback that reloads stores for the presenter's current page; getCurrentPage is read at invoke
 * time, so it reloads whatever page is current then.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadStoreAction implements Function0 {
    public final StoresMapPresenter presenter;

    public ReloadStoreAction(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final Object invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        storesMapPresenter.loadStores(storesMapPresenter.getCurrentPage());
        return Unit.INSTANCE;
    }
}
