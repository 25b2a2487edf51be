package spay.payment

/**
 * Suspends until flow completes, passing each value to a BnplHeaderCollector.
 */
internal suspend fun processFlowLambda(
    flow: kotlinx.coroutines.flow.z0,
    processor: BnplOrderFragment
) {
    flow.collect(BnplHeaderCollector(processor))
}
