package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.flow.Flow

class DeliverySelectionCollectLambda(
    private val flow: Flow<List<Any>>,
    private val presenter: DeliverySelectionFragment,
) {
    /**
     * Suspends until the flow completes or the enclosing coroutine is cancelled.
     */
    suspend fun invoke() =flow.collect(
        DeliverySelectionListCollector(presenter)
    )
}
