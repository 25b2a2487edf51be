/*
 * Suspends while emitting null into the owning FilteringFlowCollector.
 */
package spay.payment

class FlowEmitContinuation3(
    private val owner: FilteringFlowCollector
) {
    suspend fun resume() {
        owner.emit(null)
    }
}
