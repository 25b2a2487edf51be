/*
 * Passes only those CardsState values whose item is LoadedCards to the upstream collector, and
 * drops all other values.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val upstream: FlowCollector<CardsState>
) : FlowCollector<CardsState> {
    override suspend fun emit(value: CardsState) {
        if (value.item is LoadedCards) {
            upstream.emit(value)
        }
    }
}
