/*
 * Computes each store's distance from an optional location on defaultDispatcher, then sorts the
 * copied containers by distance and publishes them. The work runs inside runCatching, so a failure
 * is reported through generalExceptionHandlerDelegate and logged, and storeContainers stays
 * unchanged. On success it replaces storeContainers, resets infinityLiveData with a new
 * InfinityState and restarts the favorites job on the new list.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun BaseStoresMapViewModel.loadStoresDistance(stores: List<StoreContainer>, location: Location?) {
    val result = runCatching {
        withContext(defaultDispatcher) {
            val newContainers = mutableListOf<StoreContainer>()

            stores.forEach { container ->
                ensureActive()

                val store = container.store

                // Without a location each distance is null, so every copied store is refilled with
                // a null distance.
                val distance: Float? = if (location != null) {
                    val scoreTo = Location("").apply {
                        latitude = BonusEnterNumbers.unboxOrZero(store.latitude)
                        longitude = BonusEnterNumbers.unboxOrZero(store.longitude)
                    }
                    location.distanceTo(scoreTo)
                } else null

                val copyContainer = container.copy(store = store.refill(distance = distance))
                newContainers.add(copyContainer)
            }
            sortByDistance(newContainers)
        }
    }.onFailure {
        generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
    }.onSuccess {
        storeContainers = it
        infinityLiveData.value = InfinityState()
        storeContainers?.let {
            // Cancelling first keeps only one LoadCategoriesBlock running, and it works on the
            // newest list.
            favoritesJob?.cancel()
            favoritesJob = viewModelScope.launch {
                LoadCategoriesBlock(this@loadStoresDistance, it).load()
            }
        }
    }.exceptionOrNull()?.let {
        AppLogger.logException(it)
    }
}
