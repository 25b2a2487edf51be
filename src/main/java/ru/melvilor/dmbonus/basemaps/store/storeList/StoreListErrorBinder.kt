/*
 * Binds each emitted request state to the progress/error view while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class StoreListErrorBinder(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val errorView: BigProgressErrorView
) {
    /**
     * Collection restarts each time that state is re-entered, and the call suspends until the
     * owner is destroyed.
     */
    suspend fun bind() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                errorView.bindState(it)
            }
        }
    }
}
