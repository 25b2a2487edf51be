/*
 * Collects the Boolean flow into a ButtonVisibilityCollector bound to the fragment, suspending
 * until the flow ends or collection is cancelled.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.Flow

class ButtonFlowCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        flow.collect(ButtonVisibilityCollector(fragment))
    }
}
