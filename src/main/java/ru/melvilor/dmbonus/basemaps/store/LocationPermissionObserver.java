/*
 * Observer that ignores the emitted value and, on every change, launches RefreshMapLambda in the
 * presenter's scope.
 */
package ru.melvilor.dmbonus.basemaps.store;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LocationPermissionObserver implements Observer {
    public final StoresMapPresenter presenter;

    public LocationPermissionObserver(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        StoresMapPresenter storesMapPresenter = this.presenter;
        // The returned Job is not kept, so a new change does not cancel a refresh still running,
        // unlike LoadingStateObserver.
        BuildersKt.launch(storesMapPresenter.getPresenterScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshMapLambda(storesMapPresenter, null));
    }
}
