/*
 * Sends progress flags into a new ProgressVisibilityEmitter, so the emitter's remembered entries
 * start empty on each call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow

internal class ProgressVisibilityFlowCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        flow.collect(ProgressVisibilityEmitter(fragment))
    }
}
