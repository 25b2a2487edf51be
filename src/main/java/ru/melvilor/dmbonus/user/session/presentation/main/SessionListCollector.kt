/*
 * Drives the session list from a flow: while the owner's lifecycle is at least minState, each
 * emitted item list goes through a ListEmitter to the fragment's adapter.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class SessionListCollector(val owner: LifecycleOwner, val minState: Lifecycle.State, val flow: Flow<List<RecyclerItem>>, val listHolder: UserSessionListFragment) {
    suspend fun collect(): Unit {
        val lifecycleOwner = owner
        val state = minState
        val chatStateFlow = flow
        // collect() returns only once the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            chatStateFlow.collect(ListEmitter(listHolder))
        }
    }
}
