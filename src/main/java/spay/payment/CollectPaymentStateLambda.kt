package spay.payment

import kotlinx.coroutines.flow.Flow

/**
 * Lambda for collecting payment states from a source flow
 */
internal class CollectPaymentStateLambda(
    val sourceFlow: Flow<*>,
    val collector: PaymentCollector
) {
    suspend operator fun invoke() {
        // collector is wrapped in PaymentStateFlowCollector before being handed to the source
        // flow.
        sourceFlow.collect(PaymentStateFlowCollector(collector))
    }
}
