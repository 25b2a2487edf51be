package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

/**
 * Same as CallErrorHandlerLambda but without the toast. ForbiddenException skips the error event
 * and is still tracked.
 */
class CallErrorLogLambda<T>(private val viewModel: AuthCallViewModel) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<T>, p2: Throwable) {
        if (p2 !is ForbiddenException) {
            viewModel.authSendErrorEventUseCase.report(
                AuthErrorEvent.AuthErrorParams("CALLME", p2)
            )
        }
        viewModel.trackCallError(p2)
    }
}
