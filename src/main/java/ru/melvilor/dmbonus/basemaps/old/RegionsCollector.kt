/*
 * Adds each emitted list of region placemarks to the map view while the lifecycle is at least in
 * the given state. repeatOnLifecycle stops collecting below that state and restarts it on return.
 * collect() suspends until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView

class RegionsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val regionsFlow: Flow<List<DmMap.RegionPlaceMark>>,
    private val mapView: DmMapView
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            regionsFlow.collect {
                mapView.addRegions(it)
            }
        }
    }
}
