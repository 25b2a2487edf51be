/*
 * Turns each emitted list into adapter items and binds them.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class PrizeListEmitter(
    private val fragment: BattlePassPrizeFragment,
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Elements that are not RecyclerItem, nulls included, are dropped, so [itemA, "x", null]
        // binds [itemA]. If the fragment has no adapter, the list is skipped.
        fragment.recyclerAdapter?.bindState(value.filterIsInstance<RecyclerItem>())
    }
}
