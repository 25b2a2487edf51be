package spay.payment

import kotlinx.coroutines.flow.v1

class FlowCollectLambda4(
    private val flow: v1,
    private val collector: ActionSink
) {
    /**
     * Hands collector to flow.b wrapped in ActionCollector and returns once that call does.
     */
    suspend fun run() {
        flow.b(ActionCollector(collector))
    }
}
