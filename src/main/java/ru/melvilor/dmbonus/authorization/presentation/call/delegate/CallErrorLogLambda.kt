/*
 * Catch action that reports and tracks a call failure like the handler variant but shows nothing
 * to the user.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

class CallErrorLogLambda<T>(private val viewModel: AuthCallViewModel) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        // Forbidden errors are tracked but not reported as an error event.
        if (error !is ForbiddenException) {
            viewModel.authSendErrorEventUseCase.report(
                AuthErrorEvent.AuthErrorParams("CALLME", error)
            )
        }
        // Nothing is emitted, so the caught flow simply completes.
        viewModel.trackCallError(error)
    }
}
