/*
 * Pushes each emitted list of recycler items into the fragment's adapter. While the adapter is
 * null, emissions are dropped.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

public final class CriteriaListCollector(private val fragment: CriteriaBottomSheetFragment) : FlowCollector<List<RecyclerItem>> {

    override suspend fun emit(value: List<RecyclerItem>) {
        fragment.adapter?.bindState(value)
    }
}
