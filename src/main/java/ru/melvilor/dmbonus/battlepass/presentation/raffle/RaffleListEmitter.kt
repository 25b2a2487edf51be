/*
 * Passes each emitted list to the fragment's adapter, keeping only RecyclerItem elements, so a
 * list of an item and a string binds just that item.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class RaffleListEmitter(
    private val fragment: RaffleFragment,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // When adapter is null the emission is dropped.
        fragment.adapter?.bindState(value.filterIsInstance<RecyclerItem>())
    }
}
