/*
 * Loads catalog promocodes through the view model's interactor and reports any Throwable with its
 * caller location instead of letting it escape; the wrapped result is neither returned nor stored.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CatalogPromocodesLoadCoroutine(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val result = try {
            Result.success(viewModel.catalogPromocodesInteractor.loadPromocodes())
        } catch (e: Throwable) {
            viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        if (result.exceptionOrNull() != null) {
            AppLogger.LogLevel.VERBOSE
        }
    }
}
