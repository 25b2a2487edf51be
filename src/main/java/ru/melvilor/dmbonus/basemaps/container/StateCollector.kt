/*
 * Handles each delivery mode emitted by the view model's mode flow. When both the previous mode
 * (lastMode2State) and the new mode are non-null, it reports that route to map analytics.
 * Switching to STORE fully resets the courier delegate and notifies the store delegate that its
 * map is loaded. Switching to COURIER resets the store map and loads the courier's initial
 * address.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor.Companion.toSourceName

class StateCollector(
    val owner: SelectDeliveryMapViewModel
) : FlowCollector<DeliveryMode?> {

    override suspend fun emit(value: DeliveryMode?) {
        val currentAnalytics = owner.mapsAnalyticsInteractor
        val courierDelegate = owner.courierDelegate
        val storeDelegate = owner.storeDelegate

        val previousMode = owner.lastMode2State
        if (previousMode != null && value != null) {
            with(currentAnalytics) {
                mapAnalytics.reportMapRoute(previousMode.toSourceName(), value.toSourceName())
            }
        }

        when (value) {
            DeliveryMode.STORE -> {
                // Clearing isInitialized also makes LocationChangeListener skip reverse geocoding
                // until the courier delegate is initialized again.
                courierDelegate?.let { delegate ->
                    delegate.isInitialized = false
                    delegate.lastCameraPosition = null
                    delegate.positionLiveData.value = null
                    delegate.selectedAddress = null
                    delegate.isPinPlaced = false
                    delegate.isReadOnly = false
                    // These refreshes run after the fields are cleared, so they read the reset
                    // values.
                    delegate.updateEmptyState()
                    delegate.updateHintVisibility()
                    delegate.updateSearchPanelVisibility()
                }
                storeDelegate?.onMapLoaded()
            }
            DeliveryMode.COURIER -> {
                storeDelegate?.resetMap()
                courierDelegate?.loadInitialAddress(false)
            }
            // A null mode changes nothing.
            null -> {}
        }
    }
}
