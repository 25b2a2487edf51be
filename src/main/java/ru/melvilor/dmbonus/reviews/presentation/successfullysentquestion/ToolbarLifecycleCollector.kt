package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

/**
 * Suspends until lifecycleOwner is destroyed, binding each built toolbar state while at least
 * minActiveState and pausing collection below it.
 */
suspend fun ToolbarLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    stateFlow: StateFlow<DmToolbar.ToolbarState?>,
    toolbar: DmToolbarView
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        stateFlow.collect {
            // Null means not built yet.
            it?.let(toolbar::bindState)
        }
    }
}
