/*
 * Sets the progress state to a new Progress instance on each run, fitting an onStart slot, without
 * emitting anything.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateLambda<T>(private val progressState: (RequestState) -> Unit) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        progressState(RequestState.Progress())
    }
}
