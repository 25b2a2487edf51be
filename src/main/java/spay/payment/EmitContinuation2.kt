/*
 * Records the given result, then suspends while emitting null to the collector.
 */
package spay.payment

internal class EmitContinuation2(private val flow: BnplStateCollector) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?) {
        this.result = result
        flow.emit(null)
    }
}
