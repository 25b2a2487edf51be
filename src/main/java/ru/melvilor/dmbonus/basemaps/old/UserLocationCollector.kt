/*
 * While the lifecycle is at least in the given state, moves the map view to each location the flow
 * emits. Collection stops below that state and restarts on return, and collect() suspends until
 * the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.storesmap.DmMapView

class UserLocationCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val locationFlow: Flow<Location>,
    private val mapView: DmMapView
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            locationFlow.collect {
                mapView.moveToUserLocation(it)
            }
        }
    }
}
