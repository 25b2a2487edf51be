/*
 * Resets the progress state to Idle, fitting an onStart or onEmpty slot; the collector is ignored
 * and nothing is emitted.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleStateLambda<T>(private val progressState: (RequestState) -> Unit) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        progressState(RequestState.Idle)
    }
}
