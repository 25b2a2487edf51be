/*
 * Passes each map state emitted by LiveData to the map view's bindState. The observer identifies
 * itself by a function reference to that method.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView

class MapStateObserver(private val mapView: DmMapView) : Observer<DmMap.State>, FunctionAdapter {
    override fun onChanged(state: DmMap.State) {
        mapView.bindState(state)
    }

    /**
     * Two observers are equal when both are function adapters with equal delegates. Two wrappers
     * around the same map view therefore compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    // Adapted reference: bindState is called with its default listener
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
            1,
            mapView,
            DmMapView::class.java,
            "bindState",
            "bindState(Lru/melvilor/dmbonus/ui/storesmap/DmMap\$State;Lru/melvilor/dmbonus/ui/storesmap/DmMap\$BindStateListener;)V",
            0
        )

    override fun hashCode() = functionDelegate.hashCode()
}
