/*
 * Pushes each non-null item list from the flow into the fragment's adapter.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

/** Передаёт полученный список в адаптер фрагмента. */
internal class EnterEmailListEmitter(
    private val fragment: EnterEmailBottomSheetFragment,
) : FlowCollector<List<RecyclerItem>?> {
    override suspend fun emit(value: List<RecyclerItem>?) {
        // A null list leaves the adapter's current items unchanged, and a null adapter drops the
        // list.
        if (value != null) {
            fragment.adapter?.bindState(value)
        }
    }
}
