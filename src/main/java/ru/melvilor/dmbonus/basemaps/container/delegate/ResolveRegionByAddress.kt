/*
 * Looks up the region for an address and sets it as the device region when one is found. On
 * success that region becomes currentRegion, the delegate is marked initialized, the container is
 * refreshed if a required address is shown, and onSuccess runs.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ContainerRegionDelegate.resolveRegionByAddress(
    address: Address,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    val exceptionHandlerDelegate = generalExceptionHandlerDelegate
    val precognitiveRegionResult = runCatching {
        val region = getRegionFromAddressInteractor.findRegionForAddress(address)

        // A null region skips setDeviceRegion and yields a successful null result, which later
        // goes to onFailure without any error report.
        if (region != null) {
            setDeviceRegion(region)
        }

        region
    }

    // A cancellation is rethrown. Any other throw from either the lookup or setDeviceRegion is
    // reported first, then logged and passed to onFailure below.
    precognitiveRegionResult.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        exceptionHandlerDelegate.reportError(it, CallerFinder.find(), false, true)
    }

    precognitiveRegionResult.onSuccess {
        if (it != null) {
            currentRegion = it
            isInitialized = true
            if (shouldShowRequiredAddress()) {
                container?.refreshRegion()
            }
            onSuccess()
        } else {
            onFailure()
        }
    }.onFailure {
        AppLogger.logException(it)
        onFailure()
    }
}
