/*
 * Runs the progress collector only while the owner is at least in minState: repeatOnLifecycle
 * cancels collection when the lifecycle drops below that state and restarts it when the state is
 * reached again.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Collect states of loading progress with lifecycle
 */
internal suspend fun LifecycleProgressCollector(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<RequestState?>,
    viewModel: UiDemoBottomSheet,
) = lifecycleOwner.repeatOnLifecycle(minState) {
    ProgressFlowCollector(flow, viewModel)
}
