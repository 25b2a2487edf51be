/*
 * Reacts to a loading flag on BaseStoresMapViewModel: each true value zeroes the four store tag
 * counters and restarts the map data load as a FavoritesRefreshCoroutine in the view model's
 * scope. False values do nothing.
 */
package ru.melvilor.dmbonus.basemaps.old;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;


import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

public final class LoadingStateObserver implements Observer {
    public final BaseStoresMapViewModel viewModel;

    public LoadingStateObserver(BaseStoresMapViewModel baseStoresMapViewModel) {
        this.viewModel = baseStoresMapViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value must be a non-null Boolean; the cast and unboxing reject anything else.
        if (((Boolean) obj).booleanValue()) {
            BaseStoresMapViewModel baseStoresMapViewModel = this.viewModel;
            StoreTagFactory storeTagFactory = baseStoresMapViewModel.storeFilterDelegate;
            storeTagFactory.dmCount = 0;
            storeTagFactory.zooCount = 0;
            storeTagFactory.miniCount = 0;
            storeTagFactory.carriageCount = 0;
            // Cancel the previous load before starting a new one
            Job coroutineJob = baseStoresMapViewModel.mapDataJob;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
            // The new Job starts at once (CoroutineStart.DEFAULT) and is stored in mapDataJob, so
            // it is the one cancelled on the next true value; viewModelScope also cancels it when
            // the view model is cleared.
            baseStoresMapViewModel.mapDataJob = BuildersKt.launch(ViewModelKt.getViewModelScope(baseStoresMapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesRefreshCoroutine(baseStoresMapViewModel, null));
        }
    }
}
