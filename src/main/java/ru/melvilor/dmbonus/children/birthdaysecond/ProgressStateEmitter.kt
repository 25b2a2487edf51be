/*
 * Forwards every RequestState from the flow straight to the progress view's bindState.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateEmitter(
    private val progress: RecyclerPagedProgress
) : FlowCollector<RequestState> {

    override suspend fun emit(value: RequestState) {
        progress.bindState(value)
    }
}
