/*
 * Wraps a DmMapView as a one-argument function that passes each received list of region placemarks
 * to addRegions.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView

internal class AddRegionsReference(private val view: DmMapView) : Function1<List<DmMap.RegionPlaceMark>, Unit> {
    override fun invoke(regions: List<DmMap.RegionPlaceMark>) {
        view.addRegions(regions)
    }
}
