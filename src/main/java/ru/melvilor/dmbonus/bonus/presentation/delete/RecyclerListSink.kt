/*
 * Passes every emitted list, whatever its element type, straight to the adapter's bindState.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.FlowCollector

class RecyclerListSink(
    private val recyclerAdapter: RecyclerAdapter,
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) = recyclerAdapter.bindState(value)
}
