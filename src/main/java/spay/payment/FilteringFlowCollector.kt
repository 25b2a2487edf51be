/*
 * Flow collector that forwards only PaymentEvent values downstream and drops every other value,
 * including null.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is PaymentEvent) {
            downstream.emit(value)
        }
    }
}
