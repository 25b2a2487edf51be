package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoreMapViewModel.refreshMapStores() {
    // A null store list stays null; refilling runs on Dispatchers.Default.
    stores2 = stores2?.let { current ->
        withContext(Dispatchers.Default) { storesRefillInteractor.refillStores(current) }
    }
    storesSelectedFiltersInteractor.fetchFilterResult(stores2)

    persistStores()
    refreshVisibleStores()
}
