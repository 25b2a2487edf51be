/*
 * Feeds RequestState values into the progress/error view, but only while the owner's lifecycle is
 * at least minState, delivering them through a ProgressEmitter.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

internal class ProgressCollector(val owner: LifecycleOwner, val minState: Lifecycle.State, val flow: Flow<RequestState>, val progressView: BigProgressErrorView) {
    suspend fun collect(): Unit {
        val lifecycleOwner = owner
        val state = minState
        val chatStateFlow = flow
        // Suspends until the owner is destroyed; collection is cancelled below minState and
        // started again from a fresh collect on re-entry.
        lifecycleOwner.repeatOnLifecycle(state) {
            chatStateFlow.collect(ProgressEmitter(progressView))
        }
    }
}
