/*
 * Passes each non-empty list to the upstream collector and drops empty lists.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListFilter(private val upstream: FlowCollector<List<*>>) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        if (value.isNotEmpty()) upstream.emit(value)
    }
}
