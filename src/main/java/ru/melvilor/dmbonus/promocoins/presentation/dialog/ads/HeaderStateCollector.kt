package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView

// Binds each emitted header state to the view while the owner is at least in the given lifecycle state.
private class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ModalHeaderItem.State>,
    private val view: ModalHeaderItemView
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled when the owner drops below
     * state and restarts with a fresh collect when it returns.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { invoke(it) }
        }
    }

    suspend operator fun invoke(state: ModalHeaderItem.State) {
        view.bindState(state)
    }
}
