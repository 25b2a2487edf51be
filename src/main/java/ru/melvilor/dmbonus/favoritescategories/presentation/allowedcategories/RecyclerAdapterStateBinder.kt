package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Launch block in a coroutine; it suspends until the owner is destroyed. State must not be
 * INITIALIZED, which repeatOnLifecycle rejects.
 */
class RecyclerAdapterStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter
) {

    // Binds every emitted item list to the adapter while the owner is at least in the given lifecycle state
    val block: suspend CoroutineScope.() -> Unit = {
        owner.repeatOnLifecycle(state) {
            // Cancelled when the owner drops below state and called again on return.
            flow.collect(FlowCollector { value -> bindState(adapter, value) })
        }
    }

    private fun bindState(view: RecyclerAdapter, state: List<RecyclerItem>) {
        view.bindState(state)
    }
}
