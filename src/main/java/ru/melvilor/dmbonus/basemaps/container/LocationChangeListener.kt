/*
 * Reacts to a location fix from LocationViewModel, and only when isAccepted is false. It starts a
 * location update for the store delegate. Then, by the current delivery mode, it either re-centres
 * the store map camera or reverse-geocodes the fix into an address for the courier delegate. Last,
 * while the mode delegate is still loading its region, it resolves the region from the location,
 * but only once, guarded by isFirstRegionSet.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.location.Location
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.courier.ErrorLogConsumer
import ru.melvilor.dmbonus.basemaps.courier.GeocodeResultConsumer
import ru.melvilor.dmbonus.basemaps.container.delegate.resolveRegionByLocation
import ru.melvilor.dmbonus.basemaps.store.LocationUpdateJob
import ru.melvilor.dmbonus.ui.storesmap.DmMap

class LocationChangeListener(
    val owner: SelectDeliveryMapViewModel
) : LocationViewModel.LocationListener {

    override fun onLocationReady(location: Location, isAccepted: Boolean) {
        val store = owner.storeDelegate
        if (!isAccepted) {
            if (store != null) {
                store.getDelegateScope().launch {
                    LocationUpdateJob(store, location)()
                }
            }

            when (owner.mode2State.value) {
                DeliveryMode.STORE -> if (store != null) {
                    // Set before the copy below so that moveBoundingBox reads true.
                    store.needsCameraUpdate = true
                    // Replacing the whole state value makes the flow emit a new state;
                    // cameraPositionState becomes null when no initial camera position is
                    // available.
                    store.mapState.value = store.mapState.value.copy(
                        moveBoundingBox = store.needsCameraUpdate,
                        cameraPositionState = store.getInitialCameraPosition()
                            ?.let { DmMap.CameraPositionState.ToPosition(it) },
                    )
                }
                DeliveryMode.COURIER -> {
                    val courier = owner.courierDelegate
                    if (courier != null) {
                        val regionSource = courier.deliveryRegionSourceDelegate
                        // Geocoding is skipped until the courier delegate is initialized, and also
                        // once the user has chosen an address, so a new fix never overwrites a
                        // chosen address.
                        if (courier.isInitialized && courier.selectedAddress == null) {
                            // Region fields are captured now, so the consumer gets the region as
                            // it was when the request started.
                            val currentRegion = regionSource.currentRegion
                            val cityName = currentRegion.city
                            val regionName = currentRegion.region.orEmpty()
                            val regionCode = regionSource.currentRegion.code
                            // Disposing the previous request means only the latest fix's geocode
                            // result reaches GeocodeResultConsumer.
                            courier.addressDisposable?.dispose()
                            // The lookup runs on the IO scheduler and delivers to the main thread;
                            // failures go to ErrorLogConsumer instead of the result consumer.
                            courier.addressDisposable = courier.locationRepository
                                .reverseGeocodeSingle(location.latitude, location.longitude, courier.locationProvider)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    GeocodeResultConsumer(courier, location, cityName, regionName, regionCode),
                                    ErrorLogConsumer
                                )
                        }
                    }
                }
                // With no mode selected yet, the location only feeds the store update and the
                // region step.
                null -> {}
            }

            if (owner.modeDelegate?.isRegionLoading == true) {
                val regionSourceDelegate = owner.regionSourceDelegate
                if (regionSourceDelegate.isFirstRegionSet) {
                    // The flag is cleared before launching, so fixes arriving while resolution
                    // runs do not start a second one.
                    regionSourceDelegate.isFirstRegionSet = false
                    regionSourceDelegate.getDelegateScope().launch {
                        regionSourceDelegate.resolveRegionByLocation(location)
                    }
                }
            }
        }
    }
}
