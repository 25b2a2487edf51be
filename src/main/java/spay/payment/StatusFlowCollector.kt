/*
 * Forwards each event from the flow to the source's onEvent in order; collectEvents suspends until
 * the flow completes.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFlowCollector(
    private val flow: Flow<SBankEvent>,
    private val source: LifecycleOwner2
) : FlowCollector<SBankEvent> {

    override suspend fun emit(value: SBankEvent) {
        source.onEvent(value)
    }

    suspend fun collectEvents() {
        flow.collect(this)
    }
}
