package spay.payment

class ObserveStateLambda(
    private val stateFlow: kotlinx.coroutines.flow.v1,
    private val source: BnplOrderFragment
) {
    /**
     * Suspends for as long as the collection runs; each call adds a new collector.
     */
    suspend operator fun invoke() {
        stateFlow.collect(
            OrderStateCollector(source)
        )
    }
}
