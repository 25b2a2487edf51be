package ru.melvilor.dmbonus.user.session.presentation.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: z0<RequestState>,
    private val progressView: BigProgressErrorView,
) {

    /**
     * Collects only while the lifecycle is at least state. Each restart begins a new collection of
     * the flow.
     */
    suspend fun collectProgress() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                progressView.bindState(it)
            }
        }
    }

}
