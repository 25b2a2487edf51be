package spay.payment

/**
 * Lambda for collecting payment states from a source flow
 */
internal class CollectPaymentStateLambda(
    val sourceFlow: kotlinx.coroutines.flow.z0,
    val collector: PaymentCollector
) {
    suspend operator fun invoke() {
        // collector is wrapped in PaymentStateFlowCollector before being handed to the source
        // flow.
        sourceFlow.b(PaymentStateFlowCollector(collector))
    }
}
