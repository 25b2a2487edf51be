/*
 * Collects the given flow into a ScrollPositionCollector bound to the fragment, suspending until
 * the flow ends or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow

class FlowCollectLambda(
    private val stateFlow: Flow<Any?>,
    private val fragment: ProductPageFragment
) {
    suspend operator fun invoke() {
        val collector = ScrollPositionCollector(fragment)
        stateFlow.collect(collector)
    }
}
