/*
 * Loads the regions on the IO dispatcher and turns each one into a map placemark, published
 * through the delegate's regionsFlow. On failure, both onFailure handlers run in order: the error
 * is reported first, then a generic error snackbar appears unless the failure is a
 * too-many-requests error.
 */
package ru.melvilor.dmbonus.basemaps.old.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basemaps.isTooManyRequests
import ru.melvilor.dmbonus.basemaps.old.ResetStateReference
import ru.melvilor.dmbonus.domain.shops.map.RegionsLoadingLambda
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class RegionMarksLoader(
    private val delegate: RegionsMapDelegate,
    private val mapCallbacks: ResetStateReference
) {
    suspend fun load() {
        // runCatching turns a thrown load error into a failed Result, so the chained handlers
        // below decide the outcome instead of the exception propagating.
        runCatching {
            withContext(Dispatchers.IO) {
                RegionsLoadingLambda(delegate.storesLoadRegionsInteractor).load()
            }
        }.onFailure {
            delegate.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.onSuccess { regions ->
            val selectedRegionIso = delegate.selectedRegion.iso
            // Regions without coordinates are skipped
            val regionPlacemarks: List<DmMap.RegionPlaceMark> = regions.mapNotNull { region ->
                DmMap.RegionPlaceMark(
                    title = region.region,
                    latitude = region.lat ?: return@mapNotNull null,
                    longitude = region.lon ?: return@mapNotNull null,
                    iso = region.iso,
                    possCount = region.storesCount.orZeroInt(),
                    isVisible = selectedRegionIso != region.iso,
                    clickAction = RegionSelectAction(delegate, region, mapCallbacks)
                )
            }
            // One assignment replaces the whole list. The placemark whose iso matches the selected
            // region was built hidden, so the map shows only the other regions.
            delegate.regionsFlow.value = regionPlacemarks
        }.onFailure {
            if (!it.isTooManyRequests()) {
                delegate.nav.showSnackbarText(
                    text = delegate.resManager.getString2(R.string.general_toast_error),
                    animated = true
                )
            }
        }
    }
}
