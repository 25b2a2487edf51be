/*
 * Collects every value of the flow with a FragmentRefStateCollector for processor.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal suspend fun collectFlowLambda(
    flow: Flow<*>,
    processor: FragmentRef
) {
    flow.collect(FragmentRefStateCollector(processor))
}
