/*
 * Forwards each emitted infinity state to the fragment's adapter; while the adapter is null, that
 * state is dropped, not queued.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.FlowCollector

internal class InfinityStateBinder(
    private val host: PageConstructorFragment
) : FlowCollector<InfinityState> {
    override suspend fun emit(value: InfinityState) {
        host.adapter?.bindState(value)
    }
}
