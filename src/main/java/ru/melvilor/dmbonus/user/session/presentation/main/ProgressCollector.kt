package ru.melvilor.dmbonus.user.session.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressCollector(val owner: LifecycleOwner, val minState: Lifecycle.State, val flow: z0<RequestState>, val progressView: BigProgressErrorView) {
    suspend fun collect(): Unit {
        val lifecycleOwner = owner
        val state = minState
        val chatStateFlow = flow
        // The progress view follows request states only while the owner is at least minState,
        // restarting each time.
        lifecycleOwner.repeatOnLifecycle(state) {
            chatStateFlow.b(ProgressEmitter(progressView))
        }
    }
}
