/*
 * Passes every emitted request state straight to the paged progress view, on whatever dispatcher
 * the collecting coroutine runs.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RecyclerProgressBinder(
    private val progressView: RecyclerPagedProgress
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        progressView.bindState(value)
    }
}
