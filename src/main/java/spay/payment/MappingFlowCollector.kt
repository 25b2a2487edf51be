/*
 * Turns each CardsState into its result and passes that result to the wrapped collector.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlowCollector(
    private val delegate: FlowCollector<OrderResult>,
) : FlowCollector<CardsState> {
    override suspend fun emit(value: CardsState) {
        delegate.emit(value.result)
    }
}
