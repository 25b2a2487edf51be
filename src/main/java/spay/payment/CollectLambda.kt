package spay.payment

class CollectLambda(
    private val flow: kotlinx.coroutines.flow.i,
    private val source: SharedStore
) {
    /**
     * Suspends for as long as the collection runs; each call adds a new collector.
     */
    suspend operator fun invoke() {
        flow.collect(
            BonusCountBinder(source)
        )
    }
}
