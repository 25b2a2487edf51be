/*
 * Loads the region list on the IO dispatcher inside delegateScope and publishes it to regionsFlow
 * as map marks. The mark of the region passed in is hidden. Any failure is first reported and then
 * may show an error toast.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basemaps.isTooManyRequests
import ru.melvilor.dmbonus.domain.shops.map.RegionsLoadingLambda
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

fun StoresMapViewModel.LoadRegionMarksCoroutine(region: Region, ignoreErrorTooManyRequests: Boolean, withToast: Boolean) {
    delegateScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                ru.melvilor.dmbonus.domain.shops.map.RegionsLoadingLambda(storesLoadRegionsInteractor).load()
            }
        }.onSuccess { list ->
            val currentRegionIso = region.iso
            // Regions missing latitude or longitude are dropped by mapNotNull. A missing store
            // count becomes zero through orZeroInt.
            regionsFlow.value = list.mapNotNull {
                it.lat?.let { lat ->
                    it.lon?.let { lon ->
                        DmMap.RegionPlaceMark(
                            title = it.region,
                            latitude = lat,
                            longitude = lon,
                            iso = it.iso,
                            possCount = it.storesCount.orZeroInt(),
                            isVisible = currentRegionIso != it.iso,
                            clickAction = RegionMarkClickAction(viewModel = this@LoadRegionMarksCoroutine, element = it)
                        )
                    }
                }
            }
        }.onFailure {
            // Each onFailure returns the same Result, so both handlers run in order: the report
            // first, then the toast check.
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.onFailure { exception ->
            if (withToast && !(ignoreErrorTooManyRequests && exception.isTooManyRequests())) {
                nav.showToast(resManager.getString(R.string.general_toast_error), true)
            }
        }
    }
}
