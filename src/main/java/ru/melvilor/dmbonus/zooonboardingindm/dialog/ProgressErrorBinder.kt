/*
 * Drives a BigProgressErrorView from a flow of RequestState. It binds each emitted state while the
 * owner is at least in the given state and pauses collection otherwise.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

internal class ProgressErrorBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progressErrorView: BigProgressErrorView
)  {
    suspend fun bind() {
        // Each time the lifecycle reaches state again, the flow is collected anew; bind returns
        // only once the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                progressErrorView.bindState(it)
            }
        }
    }
}
