/*
 * Wraps a list flow and passes downstream only the lists that have items, keeping their order.
 */
package ru.melvilor.dmbonus.mainpage.main

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListFlow(private val f: Flow<List<RecyclerItem>>) : Flow<List<RecyclerItem>> {
    override suspend fun collect(collector: FlowCollector<List<RecyclerItem>>) {
        // Every collect starts a fresh collection of the wrapped flow, since this wrapper keeps no
        // state of its own.
        f.collect {
            if (it.isNotEmpty()) {
                collector.emit(it)
            }
        }
    }
}
