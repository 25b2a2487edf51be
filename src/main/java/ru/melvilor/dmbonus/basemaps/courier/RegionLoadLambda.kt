/*
 * Loads the initial courier address for the current delivery region and drives requestState
 * through progress, idle or error. A resolved address is chosen at zoom 17. Without one, the map
 * is centred on the region unless auto-select is allowed and location is enabled. The search
 * button's visibility follows the auto-select outcome. A failure ends in an error state whose
 * reload runs StartLoadingAction with the same flags and zoom.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class RegionLoadLambda(
    private val viewModel: CourierAddressViewModel,
    private val allowAutoSelect: Boolean,
    private val zoom: Float
) {
    suspend operator fun invoke() {
        val source = viewModel.deliveryRegionSourceDelegate
        val data = viewModel.requestState
        val handler = viewModel.generalExceptionHandlerDelegate
        // A failure in any of the three steps, including applyInitialAddress, lands in onFailure;
        // reportError runs before the error state is set further down.
        val result = runCatching {
            viewModel.applyInitialAddress(null)
            data.value = RequestState.Progress()
            viewModel.courierAddressInteractor.resolveCourierAddress(source.currentRegion)

        }.onFailure {
            handler.reportError(it, CallerFinder.findCaller(), false, true)

        }

        if (result.isSuccess) {
            val resolved = result.getOrNull()

            if (resolved != null) {
                viewModel.addressPayload = resolved.payload
                viewModel.onAddressChosen(resolved.address, 17f)
            } else {
                // With the safe calls, a missing deliveryRegion, owner or delegate counts as not
                // allowed; when the delegate exists, applyAutoSelect is always invoked before
                // location is checked.
                val allowed = viewModel.deliveryRegion?.owner?.regionSelectorDelegate?.applyAutoSelect(allowAutoSelect) == true
                val locationEnabled = viewModel.locationManager.isLocationEnabled()
                // Without a location-based selection the map is centred on the current region
                if (!allowed || !locationEnabled) {
                    val region = source.currentRegion
                    val regionLat = region.lat
                    val regionLon = region.lon
                    // When the region has no coordinates, a subscription stored in
                    // regionDisposable through RegionSubscriptionFunction is started instead of
                    // posting a position directly.
                    if (regionLat != null && regionLon != null) {
                        viewModel.postPosition(regionLat, regionLon, zoom)
                    } else {
                        viewModel.subscriptionHelper.safeSubscribe(
                            viewModel::regionDisposable,
                            RegionSubscriptionFunction(viewModel, region, zoom)
                        )
                    }
                }
                viewModel.isSearchButtonVisible.value = !allowed
            }
            // Idle is set only on success; on failure the block below sets the Error state.
            data.value = RequestState.Idle
        }

        if (result.exceptionOrNull() != null) {
            data.value = RequestState.Error(
                message = viewModel.resManager.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                reloadClicked = { StartLoadingAction(viewModel, allowAutoSelect, zoom).invoke() }
            )
        }
    }
}
