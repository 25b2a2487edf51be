/*
 * Catch action for a failed call request. It reports the failure as an auth error event, records
 * it through the view model and then shows the generic error snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.zoo.R

/**
 * Used as a catch action. ForbiddenException is tracked but never reported as an error event.
 */
class CallErrorHandlerLambda<T>(private val viewModel: AuthCallViewModel) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        // A forbidden error skips only the report; tracking and the snackbar still run.
        if (error !is ForbiddenException) {
            viewModel.authSendErrorEventUseCase.report(
                AuthErrorEvent.AuthErrorParams("CALLME", error)
            )
        }
        viewModel.trackCallError(error)
        // The collector is never used, so nothing is emitted downstream and the caught flow
        // completes after the snackbar.
        viewModel.navigation.showSnackbarText(viewModel.resManager.getString(R.string.general_toast_error), false)
    }
}
