/*
 * Feeds list states from a flow to the history fragment's adapter, tied to the owner's lifecycle.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/** Binds every emitted list state to the fragment's adapter, if any, while the owner is in the given state. */
class InfinityStateCollector(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<*>,
    adapterHolder: BattlePassHistoryFragment,
) : suspend (CoroutineScope) -> Unit {
    val owner: LifecycleOwner = owner
    val lifecycleState: Lifecycle.State = lifecycleState
    val flow: Flow<*> = flow
    /**
     * Only the fragment is held, so its adapter is read on each emission; states arriving while it
     * is null are dropped.
     */
    val adapterHolder: BattlePassHistoryFragment = adapterHolder

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection restarts each time the lifecycle re-enters the state and is cancelled when it
        // falls below it.
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect { state ->
                if (state is InfinityState) adapterHolder.adapter?.bindState(state)
            }
        }
    }
}
