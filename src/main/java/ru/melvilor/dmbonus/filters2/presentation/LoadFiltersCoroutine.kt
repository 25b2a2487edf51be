/*
 * Loads categories and then filters for the view model; a category failure is reported but does
 * not stop the filter load.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class LoadFiltersCoroutine(
    private val presenter: FiltersSecondViewModel,
    private val clearFirst: Boolean,
    private val showLoader: Boolean,
    private val forceReload: Boolean,
) {
    /**
     * Categories are awaited first, so filters start only after that call returns or fails; the
     * constructor flags pass straight to loadFilters.
     */
    suspend operator fun invoke() {
        val exceptionHandler = presenter.generalExceptionHandlerDelegate
        try {
            presenter.loadCategories()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
        }

        // Filters are loaded whether or not the categories request succeeded
        presenter.safeSubscribe(presenter::loadDisposable) {
            presenter.loadFilters(
                showLoader = showLoader,
                clearFirst = clearFirst,
                forceReload = forceReload,
            )
        }
    }
}
