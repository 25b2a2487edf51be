/*
 * Sends the state flow into an OrderStateCollector for the fragment; collecting a StateFlow ends
 * only on cancellation.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class ObserveStateLambda(
    private val stateFlow: StateFlow<*>,
    private val source: BnplOrderFragment
) {
    suspend operator fun invoke() {
        stateFlow.collect(
            OrderStateCollector(source)
        )
    }
}
