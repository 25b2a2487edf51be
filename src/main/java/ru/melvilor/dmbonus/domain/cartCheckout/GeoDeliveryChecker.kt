package ru.melvilor.dmbonus.domain.cartCheckout

import android.location.Location
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import ru.melvilor.dmbonus.domain.geo.GeoLocationSource
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.basket.BasketDelivery

class GeoDeliveryChecker(
    private val geoRepository: GeoLocationSource
) {

    /**
     * Tries to get the user location and compares it with the pickup store coordinates
     * @param delivery to get store from
     * @return true if user location is within the allowed range (100 meters)
     */
    suspend fun isPickupNearUser(delivery: BasketDelivery): Boolean {
        return when (delivery) {
            is BasketDelivery.Pickup -> {
                // An unknown result, meaning no location or no store coordinates, counts as not
                // near.
                isUserNearStore(delivery.store) ?: false
            }
            else -> false
        }
    }

    /**
     * Waits up to 5 seconds for the user location.
     * Returns null if the location or the store coordinates are unknown.
     */
    suspend fun isUserNearStore(store: Store): Boolean? {
        // Only the first emitted location is used. On timeout, userLocation is null.
        val userLocation = withTimeoutOrNull(5000L) {
            geoRepository.observeLocation().first()
        }
        val storeLatitude = store.latitude?.toDouble() ?: return null
        val storeLongitude = store.longitude?.toDouble() ?: return null

        val distance = if (userLocation != null) {
            // The provider string is only a label; distanceTo uses just the coordinates.
            val storeLocation = Location("B")
            storeLocation.latitude = storeLatitude
            storeLocation.longitude = storeLongitude
            userLocation.distanceTo(storeLocation)
        } else {
            null
        }

        return distance?.let {
            // distanceTo returns meters, and the bound is inclusive: 100.0 m counts as near, 100.1
            // m does not.
            it <= 100f
        }
    }
}
