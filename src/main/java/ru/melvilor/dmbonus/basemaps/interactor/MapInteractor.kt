/*
 * Holds the map analytics reporter and location provider and turns delivery modes into fixed
 * strings; every helper is static.
 */
package ru.melvilor.dmbonus.basemaps.interactor

import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.utils.location.LocationProvider

class MapInteractor(
    val mapAnalytics: MapReporter,
    val locationManager: LocationProvider
) {

    /**
     * The type strings differ from the constant names, so SAVED_ADDRESS_TYPE gives
     * saved_addresses; use type for the string form.
     */
    enum class MapSourceType(val type: String) {
        WRITE_TYPE("write"),
        MAP_TYPE("map"),
        SAVED_ADDRESS_TYPE("saved_addresses"),
    }

    companion object {
        /**
         * The when has no else branch, so a new DeliveryMode fails to compile here until it gets a
         * name.
         */
        @JvmStatic
        fun SelectDeliveryMapViewModel.DeliveryMode.toSourceName(): String = when (this) {
            SelectDeliveryMapViewModel.DeliveryMode.STORE -> "instore"
            SelectDeliveryMapViewModel.DeliveryMode.COURIER -> "courier"
        }

        /** The screen name map analytics report for [mode]: its source name. */
        @JvmStatic
        fun getAnalyticsScreen(mode: SelectDeliveryMapViewModel.DeliveryMode): String = mode.toSourceName()

        /**
         * False for null and for an empty string, true for anything else, including a string of
         * only spaces.
         */
        @JvmStatic
        fun isNotEmpty(value: String?): Boolean = value != null && value.length != 0
    }
}
