/*
 * Passes each list snapshot to the adapter and keeps only its RecyclerItem elements.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class VantaListEmitter(
    private val adapter: RecyclerAdapter
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Other types and nulls are dropped, so [item, "x", null] binds [item], and an empty list
        // binds an empty list.
        adapter.bindState(value.filterIsInstance<RecyclerItem>())
    }
}
