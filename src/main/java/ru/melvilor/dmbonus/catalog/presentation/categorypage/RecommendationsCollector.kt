/*
 * Feeds recommendation list items into the fragment's adapter while the lifecycle owner is at
 * least in the given state. On each emission it first registers attach callbacks keyed by each
 * recommendation state's id, and then it binds the whole list.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory
import ru.melvilor.dmbonus.zoo.R

internal suspend fun CategoryPageFragment.collectRecommendations(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<RecyclerItem>>,
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect { items ->
        if (items.isNotEmpty()) {
            binding.appBarLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.base_light4)
            )
        }
        // associate keeps only the last callback when two recommendation states share an id.
        adapter.setAttachListeners(
            items.filterIsInstance<GoodsRecommendationsListItem.State>().associate { state ->
                state.provideId() to AttachCallbacksFactory.create(onAttach = RecommendationsViewCallback(state))
            }
        )
        adapter.bindState(items)
    }
}
