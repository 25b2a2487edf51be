/*
 * While the owner is at least minState, renders each RequestState from the flow into the
 * fragment's progressErrorView. repeatOnLifecycle stops collecting below that state, restarts on
 * return, and suspends invoke until destruction.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateLauncher(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: ReceiptsListFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                fragment.binding.progressErrorView.bindState(state)
            }
        }
    }
}
