package ru.melvilor.dmbonus.basemaps.store;

import androidx.lifecycle.Observer;

public final class LocationPermissionObserver implements Observer {
    public final StoresMapPresenter presenter;

    public LocationPermissionObserver(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    /**
     * The emitted value is ignored. Every change hands a new RefreshMapLambda to the presenter
     * scope.
     */
    @Override
    public final void onChanged(Object obj) {
        StoresMapPresenter storesMapPresenter = this.presenter;
        kotlinx.coroutines.h.c(storesMapPresenter.getPresenterScope(), null, null, new RefreshMapLambda(storesMapPresenter, null), 3);
    }
}
