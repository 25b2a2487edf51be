package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/** Renders every request state emitted by [flow] on [fragment] while [owner] is at least in [state]. */
class StateCollectingCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: PetsEditorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops below state and restarts on return, so views update only while the
        // owner is active.
        owner.repeatOnLifecycle(state) {
            flow.collect { requestState ->
                val binding = fragment.binding
                // The binding is read on each emission rather than captured once.
                binding.errorView.bindState(requestState)
                // Title and list are shown only when nothing is loading or failed
                val isIdle = requestState is RequestState.Idle
                // Any non-Idle state hides both views, leaving the error view in charge.
                binding.petsEditorTitle.visibility = if (isIdle) View.VISIBLE else View.GONE
                binding.petsEditorRv.visibility = if (isIdle) View.VISIBLE else View.GONE
            }
        }
    }
}
