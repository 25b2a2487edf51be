/*
 * Pushes each item list from a flow into a RecyclerAdapter only while the lifecycle owner is at
 * least the given state; dropping below it cancels collection and returning to it restarts
 * collection.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

suspend fun CategoriesListCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    stateFlow: Flow<List<RecyclerItem>>,
    adapter: RecyclerAdapter,
) {
    // Suspends until the owner is destroyed, so callers must launch this in its own coroutine.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        stateFlow.collect(
            object : FlowCollector<List<RecyclerItem>> {
                override suspend fun emit(value: List<RecyclerItem>) { adapter.bindState(value) }
            }
        )
    }
}
