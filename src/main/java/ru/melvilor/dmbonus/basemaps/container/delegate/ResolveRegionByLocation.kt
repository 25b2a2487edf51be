/*
 * Turns a location into an address, then the address into a region, and sets that region on the
 * device only when its iso differs from currentRegion's. A changed region is then applied, while
 * an unchanged or unresolved one leaves state alone. Failures other than cancellation are
 * reported, logged and set isFirstRegionSet to true.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import android.location.Location
import ru.melvilor.dmbonus.domain.location.LocationInteractor
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Поиск региона по локации
 * @param location - локация, по которой находим регион
 */
internal suspend fun ContainerRegionDelegate.resolveRegionByLocation(
    location: Location
) {
    val exceptionHandlerDelegate = generalExceptionHandlerDelegate
    val precognitiveRegionResult = runCatching {
        val address = getAddressFromLocationInteractor.fetchAddress(
            LocationInteractor.LocationRequest2(
                location.latitude,
                location.longitude
            )
        )
        val precognitiveRegion = address?.let {
            getRegionFromAddressInteractor.findRegionForAddress(it)
        }

        // If currentRegion.iso equals the found iso, setDeviceRegion is skipped and the null
        // result makes onSuccess do nothing.
        if (precognitiveRegion != null && currentRegion.iso != precognitiveRegion.iso) {
            setDeviceRegion(precognitiveRegion)
            return@runCatching precognitiveRegion
        }

        return@runCatching null
    }

    precognitiveRegionResult.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        exceptionHandlerDelegate.reportError(it, CallerFinder.find(), true, true)
    }

    precognitiveRegionResult.onSuccess {
        if (it != null) applyRegion(it)
    }.onFailure {
        isFirstRegionSet = true
        AppLogger.logException(it)
    }
}
