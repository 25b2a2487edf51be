/*
 * Finds the store of the user's last order. When the supplied predicate accepts its id, it marks
 * pickup as selected, moves the camera to the store and refreshes the placemarks.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.withNonNull2

internal class StoreLookup(
    presenter: StoresMapPresenter,
    private val function: (String) -> Boolean,
) {
    private val presenter = presenter

    suspend fun lookup() {
        val exceptionHandler = presenter.exceptionHandler
        val result: Result<Store?> = try {
            Result.success(presenter.loadStoresFromLastOrderInteractor.getStoreFromLastOrder())
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.find(), false, false)
            Result.failure(e)
        }
        // Failures are both reported and logged. A failed or null result leaves the presenter
        // untouched.
        result.exceptionOrNull()?.let { AppLogger.logException(it) }
        if (result.isSuccess) {
            result.getOrNull()?.let { store ->
                if (function(store.id)) {
                    presenter.isPickupStoreSelected = true
                    CameraMoveAction(presenter, store.id).withNonNull2(store.latitude, store.longitude)
                    presenter.updatePlaceMarks()
                }
            }
        }
    }
}
