/*
 * Rebuilds the current stores with favourites on the Default dispatcher, then refilters, persists
 * and refreshes them.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoreMapViewModel.refreshMapStores() {
    // A null store list stays null; the filter, persist and refresh steps still run.
    availableStores = availableStores?.let { current ->
        withContext(Dispatchers.Default) { StoresWithFavoritesLoader(storesRefillInteractor, current).load() }
    }
    storesSelectedFiltersInteractor.fetchFilterResult(availableStores)

    persistStores()
    refreshStores()
}
