/*
 * Collects the item-list flow into a ReasonsListCollector for the fragment until the flow ends or
 * collection is cancelled.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.Flow
import com.melvilor.recycli.adapters.RecyclerItem

class ReasonsListFlowCollector(
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        flow.collect(ReasonsListCollector(fragment))
    }
}
