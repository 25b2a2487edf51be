/*
 * Feeds recycler item lists into an adapter through ListStateEmitter while the owner is at least
 * in the given lifecycle state, restarting collection on each re-entry into that state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal suspend fun ReturnConditionsListCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<RecyclerItem>>,
    adapter: RecyclerAdapter,
) = owner.repeatOnLifecycle(state) { flow.collect(ListStateEmitter(adapter)) }
