package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.rx3.await

suspend fun StoreMapViewModel.loadStores(
    regionIso: String,
    forceRefresh: Boolean,
    load: suspend () -> StoreMapViewModel.LoadResult,
    refreshVisible: Boolean,
    onComplete: (() -> Unit)?
) {
        // A cached region returns early without loading, and onComplete is then never invoked;
        // forceRefresh bypasses the cache.
        if (isRegionCached(regionIso) && !forceRefresh) {
            if (refreshVisible) refreshStores()
            return
        }
        availableStoresRegionId = regionIso
        val result = load()
        storesResponse = result.storesResponse
        val favorites = userShopsInteractor.observeShops().await()
        val reloaded = reloadStores(result.stores, favorites, location)
        storesSelectedFiltersInteractor.loader = result.productAvailability
        availableStores = reloaded
        storesSelectedFiltersInteractor.fetchFilterResult(reloaded)
        persistStores()
        if (refreshVisible) refreshStores()
        // Stamped only after a full load, so a throwing load or favorites request leaves it
        // unchanged.
        availableStoresUpdatedTimestamp = System.currentTimeMillis()
        isDataLoaded = true
        onComplete?.invoke()
}
