/*
 * Binds header states from a flow into a ModalHeaderItemView, collecting only while the lifecycle
 * owner is at least in minState.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import kotlinx.coroutines.flow.Flow

internal class ModalHeaderStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<ModalHeaderItem.State>,
    private val headerView: ModalHeaderItemView,
) {

    // Binds every emitted header state while the owner is at least in minState.
    suspend fun collectState() {
        // repeatOnLifecycle cancels collection when the owner drops below minState and restarts it
        // on return; it suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect { state ->
                headerView.bindState(state)
            }
        }
    }
}
