/*
 * Fetches the user's subscriptions through the view model's interactor, awaiting the Rx result
 * inside a coroutine, and passes one email flag back to the view model. On both paths the request
 * state ends as Idle, which hides the loading spinner on the ended-discount screen.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.BuildConfigChecks.isZooBuild

class LoadSubscriptionsCoroutine(private val viewModel: DeepDiscountViewModel2) {

    suspend fun load() {
        with(viewModel) {
            val requestState = requestState
            val exceptionHandler = exceptionHandler

            // runCatching turns an error thrown by the request or the await into a failure result.
            // On failure both onFailure blocks run in order and onSuccess is skipped.
            kotlin.runCatching {
                subscriptionsInteractor.subscriptionsRepository.getSubscriptions().await()
            }
                .onFailure { exceptionHandler.reportError(it, findCaller(), false, true) }
                .onSuccess { model ->
                    if (isZooBuild(appVariant)) {
                        // Zoo builds read the zoozavr email flag. Other builds read the melvilor
                        // one.
                        updateSubscriptionState(model.zoozavrEmail.isEnabled)
                    } else {
                        updateSubscriptionState(model.melvilorEmail.isEnabled)
                    }

                    requestState.value = RequestState.Idle
                }
                .onFailure {
                    requestState.value = RequestState.Idle
                    AppLogger.LogLevel.VERBOSE
                }
        }
    }
}
