/*
 * Collects the RequestState flow into a ProgressVisibilityCollector for the fragment, suspending
 * until the flow ends or collection is cancelled.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressFlowCollector(
    private val flow: Flow<RequestState>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        flow.collect(ProgressVisibilityCollector(fragment))
    }
}
