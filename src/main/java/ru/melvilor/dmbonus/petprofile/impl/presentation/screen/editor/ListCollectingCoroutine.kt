/*
 * Collects a flow of lists into a RecyclerAdapter, tied to a lifecycle: it runs as a suspend
 * function that takes a scope, and each list the flow emits is passed to the adapter's bindState.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Binds every list emitted by [flow] to [adapter] while [owner] is at least in [state]. */
class ListCollectingCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<Any>>,
    private val adapter: RecyclerAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts the block each time the owner reaches state and cancels it when
        // the owner drops below, so collection stops and resumes with the lifecycle.
        owner.repeatOnLifecycle(state) {
            flow.collect { list ->
                adapter.bindState(list)
            }
        }
    }
}
