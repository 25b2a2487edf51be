/*
 * Loads a region's stores into the view model, unless that region is cached and no refresh is
 * forced. A fresh load merges the stores with the user's favourites and location, passes them to
 * the filters interactor, persists them, then stamps the time and marks data loaded.
 */
package ru.melvilor.dmbonus.domain.shops.map

import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.await

suspend fun StoreMapViewModel.loadStores(
    regionIso: String,
    forceRefresh: Boolean,
    load: suspend () -> StoreMapViewModel.LoadResult,
    refreshVisible: Boolean,
    onComplete: (() -> Unit)?
) {
        // A cached region returns early. It skips onComplete and the timestamp, and runs
        // refreshStores only when refreshVisible is set.
        if (isRegionCached(regionIso) && !forceRefresh) {
            if (refreshVisible) refreshStores()
            return
        }
        // The region is recorded before load runs, so it stays set even if load throws.
        availableStoresRegionId = regionIso
        val result = load()
        storesResponse = result.storesResponse
        // Off the main thread: a guest's favourites are read from the local database, which refuses the main thread.
        val favorites = userShopsInteractor.observeShops().subscribeOn(Schedulers.io()).await()
        val reloaded = reloadStores(result.stores, favorites, location)
        storesSelectedFiltersInteractor.loader = result.productAvailability
        availableStores = reloaded
        storesSelectedFiltersInteractor.fetchFilterResult(reloaded)
        persistStores()
        if (refreshVisible) refreshStores()
        availableStoresUpdatedTimestamp = System.currentTimeMillis()
        isDataLoaded = true
        onComplete?.invoke()
}
