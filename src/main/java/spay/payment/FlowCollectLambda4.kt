/*
 * Suspends while collecting the StateFlow into an ActionCollector that wraps the sink; it ends
 * only by cancellation or an exception.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow


class FlowCollectLambda4(
    private val flow: StateFlow<*>,
    private val collector: ActionSink
) {
    suspend fun run() {
        flow.collect(ActionCollector(collector))
    }
}
