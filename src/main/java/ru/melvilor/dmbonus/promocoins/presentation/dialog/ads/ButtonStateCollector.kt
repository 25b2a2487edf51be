package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

// Binds each emitted button state to the view while the owner is at least in the given lifecycle state.
private class ButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val view: ButtonItemView
) {
    /**
     * Does not return until the owner is destroyed; leaving state cancels collection and
     * re-entering it starts a new one.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { invoke(it) }
        }
    }

    suspend operator fun invoke(state: ButtonItem.State) {
        view.bindState(state)
    }
}
