/*
 * Receives each new list of recycler items from the view model's flow. A non-empty list recolors
 * the page background with the given color resource. It then registers view callbacks for
 * recommendation blocks on the fragment's adapter and binds the list.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.utils.createCallback

internal class RecyclerItemsCollector<T>(
    private val binding: CategoryPageBinding,
    private val fragment: CategoryPageFragment,
    @ColorRes
    private val toolColor: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked: a value that is not a List throws ClassCastException, while
        // element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        val list = value as List<RecyclerItem>
        // An empty list leaves the background color unchanged.
        if (list.isNotEmpty()) {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), toolColor)
            )
        }
        // Registers view callbacks for recommendation blocks before the new items are bound
        fragment.adapter?.setAttachListeners(linkedMapOf<Any, Any>().apply {
            // Callbacks are keyed by each block's provided id; for a duplicate id the later
            // callback replaces the earlier one.
            list.filterIsInstance<GoodsRecommendationsListItem.State>().forEach { state ->
                put(state.provideId(), GoodsRecommendationsViewCallback(state).createCallback())
            }
        })
        // When the fragment has no adapter, both calls are skipped and the list is dropped.
        fragment.adapter?.bindState(list)
    }

}
