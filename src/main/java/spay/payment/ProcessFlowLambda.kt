/*
 * Collects every value of the flow into a BnplHeaderCollector for the BNPL order fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal suspend fun processFlowLambda(
    flow: Flow<*>,
    processor: BnplOrderFragment
) {
    flow.collect(BnplHeaderCollector(processor))
}
