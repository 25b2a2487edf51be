/*
 * Forwards each request state to the progress view, treating null as Idle, and toggles the
 * fragment's progress visibility while the owner is at least the given lifecycle state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem

/** Binds the request state to the progress view while the owner is in the given state. */
class ProgressStateCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<RequestState?>,
    private val fragment: CountSelectionFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                fragment.binding.progress.bindState(ProgressSimpleItem.State("progress", requestState = it ?: RequestState.Idle))
                // Error keeps the progress area shown just like Progress; a null value binds Idle
                // above yet skips every branch, so visibility stays as it was.
                when (it) {
                    is RequestState.Idle -> fragment.setProgressVisible(false)
                    is RequestState.Progress, is RequestState.Error -> fragment.setProgressVisible(true)
                    else -> Unit
                }
            }
        }
    }
}
