/*
 * Collects the flow until it completes, passing each item to an ItemCollector that wraps the
 * action.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class FlowCollectLambda3(private val source: Flow<*>, private val action: ItemAction) {
    suspend operator fun invoke() {
        source.collect(ItemCollector(action))
    }
}
