/*
 * Binds each emitted item list to the fragment's adapter, then posts a ReasonsFragmentRunnable to
 * the list view only when the last item's id is "other_reason_input_id"; an empty list is bound
 * but posts nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.FlowCollector
import com.melvilor.recycli.adapters.RecyclerItem

class ReasonsListCollector(
    private val fragment: ReasonOrderCancellationFragment,
) : FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        fragment.adapter.bindState(value)
        if (value.lastOrNull()?.provideId() == "other_reason_input_id") {
            fragment.binding.recyclerView.post(ReasonsFragmentRunnable(fragment))
        }
    }
}
