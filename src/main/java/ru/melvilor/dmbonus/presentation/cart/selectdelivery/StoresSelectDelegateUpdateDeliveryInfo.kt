package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import com.yandex.mapkit.map.VisibleRegion

internal suspend fun StoresSelectDelegate.updateDeliveryInfo(visibleRegion: VisibleRegion, zoom: Float) {
    // Bounds of the visible region, widened by a small margin
    val lowerLatitude = minOf(visibleRegion.bottomLeft.latitude, visibleRegion.topLeft.latitude) - 0.001
    val higherLatitude = maxOf(visibleRegion.topRight.latitude, visibleRegion.bottomRight.latitude) + 0.001
    val higherLongitude = maxOf(visibleRegion.topLeft.longitude, visibleRegion.topRight.longitude) + 0.001
    val lowerLongitude = minOf(visibleRegion.bottomLeft.longitude, visibleRegion.bottomRight.longitude) - 0.001
    // Stores without coordinates count as 0.0, so they pass only when the region covers that
    // point.
    val shopsInVisibleRegion = storesInteractor.stores.value.filter {
        val lat = it.latitude ?: 0.0
        val lon = it.longitude ?: 0.0
        lat in lowerLatitude..higherLatitude && lon in lowerLongitude..higherLongitude
    }

    // Delivery info is only requested for a few stores or when the map is zoomed in
    if (shopsInVisibleRegion.size < 10 || zoom > 12f) {
        // For example, 15 stores at zoom 12 request nothing, but at zoom 12.5 they do.
        storeDeliveryInteractor.updateDelivery(shopsInVisibleRegion)
    }
    // The filtered list is always passed on, even when it is empty.
    storesInteractor.updateStores(shopsInVisibleRegion)
}
