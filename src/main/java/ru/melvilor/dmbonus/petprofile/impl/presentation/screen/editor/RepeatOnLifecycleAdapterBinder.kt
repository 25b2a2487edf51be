/*
 * Forwards each RecyclerAction from the flow to the adapter, collecting only while the owner's
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

internal suspend fun RepeatOnLifecycleAdapterBinder(owner: LifecycleOwner, minState: Lifecycle.State, flow: Flow<RecyclerAction>, adapter: RecyclerAdapter) {
    // Actions emitted below minState reach the adapter only if the flow replays them.
    owner.repeatOnLifecycle(minState) {
        flow.collect { action ->
            adapter.bindAction(action)
        }
    }
}
