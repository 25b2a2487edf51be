/*
 * Catch action that reports every call failure, tracks it and shows the generic error snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.zoo.R

class CallErrorToastLambda<T>(private val viewModel: AuthCallViewModel) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        // Unlike the other catch actions here, there is no ForbiddenException check, so every
        // error type is reported.
        viewModel.authSendErrorEventUseCase.report(
            AuthErrorEvent.AuthErrorParams("CALLME", error)
        )
        viewModel.trackCallError(error)
        viewModel.navigation.showSnackbarText(viewModel.resManager.getString(R.string.general_toast_error), false)
    }
}
