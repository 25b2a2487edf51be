/*
 * Runnable that turns on the elevation of the map's user-location element.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.basemaps.databinding.BaseMapsBinding

class MapVisibilityRunnable(private val binding: BaseMapsBinding) : Runnable {
    override fun run() {
        binding.mapView.setVisibilityMapUserLocationElevation(true)
    }
}
