package spay.payment

class ConsumeActionLambda(
    private val repository: PaymentRepository,
    private val request: PaymentParams,
    private val scope: kotlinx.coroutines.e0
) {
    /**
     * Forwards the request and scope unchanged and suspends until process returns.
     */
    suspend operator fun invoke() {
        repository.process(
            request,
            scope
        )
    }
}
