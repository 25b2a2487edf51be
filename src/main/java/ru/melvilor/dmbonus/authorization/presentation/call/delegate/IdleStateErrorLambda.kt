/*
 * Catch action that resets the progress state to Idle and swallows the error, so the flow
 * completes without rethrowing.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleStateErrorLambda<T>(private val progressState: (RequestState) -> Unit) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        progressState.invoke(RequestState.Idle)
    }
}
