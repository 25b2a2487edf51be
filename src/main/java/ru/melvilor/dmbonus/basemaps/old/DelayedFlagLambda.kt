package ru.melvilor.dmbonus.basemaps.old

import kotlinx.coroutines.delay

internal suspend fun BaseStoresMapViewModel.delayedFlagLambda(tag: String) {

    // Waits briefly before marking the map as initialized and refreshing markers
    delay(500)
    isInitialized=true
    // The camera animates here, unlike the unanimated refresh after a filter toggle.
    refreshMapMarkers(true)

}
