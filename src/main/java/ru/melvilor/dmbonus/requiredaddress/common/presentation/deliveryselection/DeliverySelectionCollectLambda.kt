/*
 * Collects the delivery item list flow and sends each emitted list to the fragment's adapter
 * through DeliverySelectionListCollector.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class DeliverySelectionCollectLambda(
    private val flow: Flow<List<RecyclerItem>>,
    private val presenter: DeliverySelectionFragment,
) {
    /**
     * Suspends until the flow completes or the coroutine is cancelled.
     */
    suspend fun invoke() =flow.collect(
        DeliverySelectionListCollector(presenter)
    )
}
