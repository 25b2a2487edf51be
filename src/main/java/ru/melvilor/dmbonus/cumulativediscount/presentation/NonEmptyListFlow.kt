/*
 * Wraps a flow of recycler item lists and forwards only the non-empty ones to the collector, in
 * the source's order.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the item lists that are not empty. */
internal class NonEmptyListFlow(
    private val source: Flow<List<RecyclerItem>>
) : Flow<List<RecyclerItem>> {
    override suspend fun collect(collector: FlowCollector<List<RecyclerItem>>) {
        source.collect { value ->
            if (value.isNotEmpty()) {
                // Emissions [a], [], [b] reach the collector as [a], [b].
                collector.emit(value)
            }
        }
    }
}
