/*
 * Collects the list flow once and hands each emitted list to the adapter through a
 * RecyclerListSink.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

class RecyclerListCollectorLoop(
    private val flow: Flow<List<*>>,
    private val recyclerAdapter: RecyclerAdapter,
) {

    suspend fun collect() = flow.collect(
        RecyclerListSink(recyclerAdapter)
    )
}
