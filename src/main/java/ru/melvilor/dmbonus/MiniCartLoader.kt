package ru.melvilor.dmbonus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the mini cart and updates the cart item count in the tab state on the main thread.
 * Errors are passed to the exception handler.
 */
internal class MiniCartLoader(private val viewModel: MainViewModel) {
    suspend fun load() {
        val reporter = viewModel.exceptionHandlerDelegate
        try {
            val miniCart = viewModel.getMiniCartInteractor.loadMiniCart()
            // LiveData value must be set on the main thread.
            withContext(Dispatchers.Main) {
                // The count is read from the cart repository, not taken from the loaded mini cart.
                val count = viewModel.getProductsCountInCart()
                // With no tab state yet, nothing is updated.
                viewModel.tabLiveData.value?.let { tabState ->
                    viewModel.tabLiveData.value = tabState.copy(itemsInCart = count)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val callerName = CallerFinder.findCaller()
            reporter.reportError(e, callerName, false, true)
            // Only the verbose log level is touched; nothing is logged.
            AppLogger.LogLevel.VERBOSE
        }
    }
}
