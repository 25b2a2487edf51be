/*
 * Pushes each list emitted by the flow into the recycler adapter while the lifecycle is at or
 * above the given minimum state.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

/**
 * Биндер для списка
 */
class AboutCategoriesListBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val listFlow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter,
) {
    suspend fun bind() {
        // Each time the lifecycle re-enters minState, collection restarts from the beginning of
        // the flow, and bind returns only once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            listFlow.collect {
                adapter.bindState(it)
            }
        }
    }
}
