package ru.melvilor.dmbonus.children.conditions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

/**
 * Binds every emitted item list to the adapter while the owner is at least in the given state.
 */
suspend fun ConditionsBindingCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<RecyclerItem>>,
    adapter: RecyclerAdapter,
) {
    // Collection is cancelled when the owner falls below the state and restarted, collecting the
    // flow again, each time it returns.
    owner.repeatOnLifecycle(state) {
        flow.collect {
            adapter.bindState(it)
        }
    }
}
