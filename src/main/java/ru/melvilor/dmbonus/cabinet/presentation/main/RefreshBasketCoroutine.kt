/*
 * Coroutine body that asks the view model's basket delegate to refresh and passes any thrown error
 * to the view model's refresh exception logger.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.utils.CallerFinder

/** Refreshes the basket; a failure is logged and not rethrown. */
class RefreshBasketCoroutine(val viewModel: CabinetMainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val logger = viewModel.refreshExceptionLogger
        try {
            viewModel.basketDelegate.refreshBasket()
        } catch (e: Throwable) {
            // Every Throwable goes to the logger, along with the caller from CallerFinder and two
            // true flags. The coroutine then completes normally.
            logger.log(e, CallerFinder.findCaller(), true, true)
        }
    }
}
