/*
 * Collects the state flow into a CheckboxBinder for the binding. A state flow never completes, so
 * invoke suspends until it is cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class WalletStateCollector(
    private val stateFlow: StateFlow<*>,
    private val repository: PartsOrderBnplBinding
) {
    suspend operator fun invoke() = stateFlow.collect(CheckboxBinder(repository))
}
