/*
 * Wraps the upstream flow with a collector that checks each value and forwards the matching ones
 * on the same coroutine; the upstream's completion and exceptions reach the caller unchanged
 * because collect simply delegates.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository.ChangeType

/**
 * Passes on only the CHANGED and PROGRESS statuses of the upstream flow.
 */
class CartStatusFilterFlow(private val upstream: Flow<ChangeType>) : Flow<ChangeType> {

    override suspend fun collect(collector: FlowCollector<ChangeType>) {
        upstream.collect(object : FlowCollector<ChangeType> {
            override suspend fun emit(value: ChangeType) {
                if (value == ChangeType.CHANGED || value == ChangeType.PROGRESS) {
                    collector.emit(value)
                }
            }
        })
    }
}
