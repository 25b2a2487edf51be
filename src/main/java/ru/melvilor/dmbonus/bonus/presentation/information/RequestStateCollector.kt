/*
 * Maps request states onto the fragment's progress/error view and stops the pull-to-refresh
 * spinner once a request is no longer in progress, collecting only while the owner is at least in
 * the given state.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

class RequestStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: BonusCardInformationFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // The refreshing flag is read before it is cleared, so a final non-progress state
                // arriving during a pull-to-refresh binds Idle first and then ends the spinner.
                with(fragment.binding) {
                    // While pull-to-refresh is active the progress view stays idle
                    progressError.bindState(if (refreshLayout.isRefreshing) RequestState.Idle else it)
                    if (!it.isProgress()) {
                        refreshLayout.isRefreshing = false
                    }
                }
            }
        }
    }
}
