/*
 * When run, turns on the map's user-location elevation, or does nothing without a map view.
 */
package ru.melvilor.dmbonus.basemaps.container

class ElevationRunnable(private val owner: SelectDeliveryFragment) : Runnable {
    override fun run() {
        owner.mapView?.setVisibilityMapUserLocationElevation(isVisible = true)
    }
}
