package ru.melvilor.dmbonus.bonus.presentation.about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: z0<RequestState>,
    private val progressView: BigProgressErrorView
) {

    suspend fun collect() {
        // This suspends until the owner is destroyed. The flow is collected again after every stop
        // and restart, and each state goes straight to the view.
        owner.repeatOnLifecycle(minState) {
            flow.collect {
                progressView.bindState(it)
            }
        }
    }

}
