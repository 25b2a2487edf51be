/*
 * Forwards each emitted list of recycler items to the adapter's bindState, acting as the collector
 * that ReturnConditionsListCollector hands to the flow.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class ListStateEmitter(
    private val adapter: RecyclerAdapter,
) : FlowCollector<List<RecyclerItem>> {

    override suspend fun emit(value: List<RecyclerItem>) = adapter.bindState(value)
}
