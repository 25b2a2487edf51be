/*
 * Runs a LogoFlowCollector block over the loading-state flow on the holder's lifecycle, starting
 * it whenever the lifecycle reaches the given state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal suspend fun ViewModelHolder.collectState(
    launchState: Lifecycle.State,
    stateFlow: StateFlow<LoadingState>,
    localVm: ViewModelHolder?,
) = this@collectState.repeatOnLifecycle(
    state = launchState,
    block = LogoFlowCollector(
        stateFlow = stateFlow,
        localVm = localVm,
    ),
)
