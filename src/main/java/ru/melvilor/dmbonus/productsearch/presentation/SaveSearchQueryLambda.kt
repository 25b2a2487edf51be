/*
 * Stores a search query through the search history repository and returns the outcome as a Result
 * instead of throwing.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class SaveSearchQueryLambda(
    private val viewModel: ProductSearchViewModel,
    private val query: String
) {

    suspend operator fun invoke(): Result<Unit> {
        val exceptionHandler = viewModel.generalExceptionHandlerDelegate
        val result = try {
            viewModel.searchInteractor.searchHistoryRepository.addProductId(query)
            Result.success(Unit)
        } catch (t: Throwable) {
            // Any Throwable is reported to the view model's exception handler and then wrapped, so
            // the caller always gets a Result.
            exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
            Result.failure(t)
        }
        if (result.exceptionOrNull() != null) {
            // The log level is only looked up; nothing is written to the log.
            AppLogger.LogLevel.VERBOSE
        }
        // The result is success with Unit, or failure holding the caught Throwable.
        return result
    }
}
