/*
 * Passes a new device location to the stores provider. In the callback it gives, the nearest
 * bounding box and the map markers are refreshed, but only once the map has loaded. Any throwable
 * is reported through the presenter's exception handler and then logged.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.location.Location
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class LocationUpdateJob(
    val viewModel: StoresMapPresenter,
    val location: Location
) {
    public suspend operator fun invoke() {
        val exceptionHandler = viewModel.exceptionHandler
        val result: Result<Unit> = try {
            viewModel.storesProvider.updateLocation(location) {
                if (viewModel.isMapLoaded) {
                    viewModel.updateNearestBoundingBox()
                    viewModel.updateMapState(viewModel.mapState.value.placeMarks, viewModel.needsCameraUpdate)
                }
            }
            Result.success(Unit)
        } catch (t: Throwable) {
            exceptionHandler.reportError(t, CallerFinder.getCaller(), false, true)
            Result.failure(t)
        }
        result.exceptionOrNull()?.let { AppLogger.logError(it) }
    }
}
