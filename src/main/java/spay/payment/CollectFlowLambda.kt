package spay.payment

/**
 * Suspends until flow completes, passing each value to a FragmentRefStateCollector.
 */
internal suspend fun collectFlowLambda(
    flow: kotlinx.coroutines.flow.z0,
    processor: FragmentRef
) {
    flow.collect(FragmentRefStateCollector(processor))
}
