/*
 * Keeps the current region for the delivery-selection map and reacts when an address lies in
 * another region. It resolves that region, resets the store and courier delegates reachable
 * through container, and pushes the region to the device unless that is suppressed.
 * changeRegionIfNeeded handles address changes, and resolveRegionFromAddress fills in missing
 * coordinates for the current region. Both paths read and write currentRegion, and container must
 * be set before applyRegion can reach any presenter.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.basemaps.container.RegionUpdater as ContainerRegionChanger
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarkerTwo
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.basket.RegionResolver
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationInteractor
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.location.RegionInteractor
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.region.RegionUpdater
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.model.commons.Region

class ContainerRegionDelegate(
    val locationRepository: LocationRepository,
    val getAddressFromLocationInteractor: LocationInteractor,
    val basketRegionInteractor: RegionResolver,
    val analytics: Analytics,
    val userDataAnalytics: UserReporter,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val regionsRepository: RegionRepository,
    val getRegionFromAddressInteractor: RegionInteractor,
    val setDeviceRegionUseCase: RegionUpdater,
    val isRegionChangedInteractor: CourierBasemapsMarkerTwo,
    val requiredAddressInteractor: RequiredAddressInteractor
) : BaseDelegate() {
    /**
     * When true, setDeviceRegion returns without updating the device region, though currentRegion
     * still changes in memory.
     */
    var skipRegionChange: Boolean = false
    var container: ContainerRegionChanger? = null
    var isInitialized: Boolean = false
    var regionJob: Job? = null
    var isFirstRegionSet: Boolean = true

    /**
     * Seeded from the repository once, at construction. After that only applyRegion and
     * resolveRegionFromAddress change it, and it is not re-read from the repository.
     */
    var currentRegion: Region = regionsRepository.getCurrentRegion()

    fun changeRegionIfNeeded(
        address: Address,
        empty: () -> Unit,
        finishAction: () -> Unit
    ) {
        // Regions are compared by iso only. A matching iso skips the lookup and calls finishAction
        // synchronously.
        if (address.iso != currentRegion.iso) {
            // Cancels any earlier lookup, so an older, slower result cannot overwrite the region
            // chosen for the latest address.
            regionJob?.cancel()
            regionJob = delegateScope.launch {
                val region = getRegionFromAddressInteractor.findRegionForAddress(address)
                // A null lookup leaves currentRegion unchanged and reports through empty instead
                // of finishAction.
                if (region != null) {
                    applyRegion(region)
                    setDeviceRegion(region)
                    finishAction.invoke()
                } else {
                    empty.invoke()
                }
            }
        } else {
            finishAction.invoke()
        }
    }

    fun applyRegion(newRegion: Region) {
        currentRegion = newRegion

        // Clears the selected store, filters and search text, then shows loading so the stores
        // reload for the new region. Nothing happens here if container, owner or storeDelegate is
        // null.
        container?.owner?.storeDelegate?.let { presenter ->
            with (presenter) {
                storeInfoPageSize = 5
                resetSelectedStore(false)
                pendingBoundingBox = null
                needsCameraUpdate = true
                updateMapState(emptyList(), false)
                storesProvider
                    .apply {
                        storesSelectedFiltersInteractor.filterIds = emptyList()
                        searchQuery = ""
                        selectedStore = null
                    }
                setLoading(true)
                // Marks every region pin that is not the new region
                regionMarksDelegate.regionsFlow.value = regionMarksDelegate.regionsFlow.value.map {
                    it.copy(
                        isVisible = newRegion.iso != it.iso
                    )
                }
            }
        }

        // Courier state is reset only when the owner is in COURIER mode. Its selection, address
        // and camera are cleared before loadInitialAddress(true) runs.
        if(container?.owner?.mode2State?.value == SelectDeliveryMapViewModel.DeliveryMode.COURIER){
            container
                ?.owner
                ?.courierDelegate
                ?.apply {
                    selectedAddress = null
                    addressFlow.value = null
                    lastCameraPosition = null
                    loadInitialAddress(true)
                }
        }
    }

    suspend fun setDeviceRegion(region: Region) {
        if (skipRegionChange) return

        // With separate checkout regions enabled, a saved required address takes precedence, so
        // the device region is left unchanged.
        if (basketRegionInteractor.separateCheckoutRegionFlag) {
            val addressInteractor = basketRegionInteractor.requiredAddressInteractor
            if (addressInteractor.optionalRequiredAddressEnabled && addressInteractor.hasSavedAddress()) return
        }
        setDeviceRegionUseCase.updateRegion(region)
    }

    suspend fun resolveRegionFromAddress(): Region {
        val region = currentRegion

        // A region that already has both coordinates is returned without any lookup.
        if (region.lat != null && region.lon != null) return region

        val address = region.city
        // Looks up the city name and uses the first suggestion's coordinates. If the list is
        // empty, the region keeps its null coordinates and is returned unchanged.
        locationRepository.getSuggestions(address, LocationProvider.YANDEX)
            .await()
            .takeIf { it.isNotEmpty() }
            ?.let { suggestions ->
                val suggestion = suggestions[0]
                val updated = region.copy(
                    lat = suggestion.lat,
                    lon = suggestion.lon
                )
                currentRegion = updated
                setDeviceRegion(updated)
            }

        // Returns currentRegion rather than region, so the copy with coordinates is returned when
        // a suggestion was found.
        return currentRegion
    }

    fun shouldShowRequiredAddress(): Boolean {
        // True only when the owner has courier filters and either the optional-address feature is
        // off or no address is saved. A null container gives false.
        return container?.owner?.hasCourierFilters == true
            && (!requiredAddressInteractor.optionalRequiredAddressEnabled || !requiredAddressInteractor.hasSavedAddress())
    }
}
