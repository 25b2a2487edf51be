/*
 * Collects delivery modes while the owner's lifecycle is at least the given state and switches the
 * map between store and courier presentation. repeatOnLifecycle starts a new collection each time
 * the lifecycle reaches that state and cancels it when the lifecycle falls below it. STORE lifts
 * the map's bottom margin to the default peek height, shows the store layers and hides the courier
 * ones. COURIER sets that margin to 0 and swaps which layers are shown. Layer work is posted to
 * the view rather than run inside emit.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.courier.HideMapLayersRunnable
import ru.melvilor.dmbonus.basemaps.courier.ShowMapLayersRunnable
import ru.melvilor.dmbonus.basemaps.store.HideMapOverlaysTask
import ru.melvilor.dmbonus.basemaps.store.ShowMapTask
import ru.melvilor.dmbonus.ext.setMarginsOrKeep

/**
 * Suspends until the owner's lifecycle is destroyed, so callers launch it in its own coroutine.
 */
suspend fun basemapModeRepeatOnLifecycle(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<SelectDeliveryMapViewModel.DeliveryMode?>,
        fragment: SelectDeliveryFragment,
    ) {
        owner.repeatOnLifecycle(state) {
            // Each restart builds a fresh stateless collector, so a mode re-emitted after a
            // restart is applied again.
            flow.collect(BasemapModeCollector(fragment))
        }
    }

private class BasemapModeCollector(
            private val fragment: SelectDeliveryFragment,
        ): FlowCollector<SelectDeliveryMapViewModel.DeliveryMode?> {
            override suspend fun emit(value: SelectDeliveryMapViewModel.DeliveryMode?) {
                when (value) {
                    SelectDeliveryMapViewModel.DeliveryMode.STORE -> {
                        fragment.mapView?.setMarginsOrKeep(bottom=SelectDeliveryFragment.defaultPeekHeight)
                        fragment.storeController?.run {
                            // Layer changes are posted to the view and run later, after the view
                            // model's mode collector (StateCollector) has reset both halves. If
                            // the view is null, nothing is posted.
                            this.fragment.view?.post(ShowMapTask(this, 0))
                        }
                        fragment.courierController?.run {
                            this.fragment.view?.post(HideMapLayersRunnable(this))
                        }
                    }
                    SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                        // A zero bottom margin in courier mode leaves no space for the peek height
                        // kept in store mode.
                        fragment.mapView?.setMarginsOrKeep(bottom=0)
                        fragment.courierController?.run {
                            this.fragment.view?.post(ShowMapLayersRunnable(this))
                        }
                        fragment.storeController?.run {
                            this.fragment.view?.post(HideMapOverlaysTask(this))
                        }
                    }
                    // A null mode leaves the margins and layers as they were.
                    null -> Unit
                }
            }
        }
