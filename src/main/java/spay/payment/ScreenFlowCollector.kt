/*
 * Collects the shared flow into a VisibilityCollector for the owner. A shared flow never
 * completes, so invoke suspends until it is cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableSharedFlow

class ScreenFlowCollector(
    private val stateFlow: MutableSharedFlow<*>,
    private val owner: ScreenOwnerHolder
) {
    suspend operator fun invoke() = stateFlow.collect(VisibilityCollector(owner))
}
