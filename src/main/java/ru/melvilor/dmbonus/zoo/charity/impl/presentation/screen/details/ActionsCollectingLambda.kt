/*
 * Forwards each recycler action to the adapter, collecting only while the lifecycle is at least
 * state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectActions(
    state: Lifecycle.State,
    flow: Flow<RecyclerAction>,
    adapter: RecyclerAdapter
) {
    // Below state the collect is cancelled, and reaching state again starts a new one.
    repeatOnLifecycle(state) {
        flow.collect {
            adapter.bindAction(it)
        }
    }
}
