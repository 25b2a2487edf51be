package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

// Binds each emitted text state to the view while the owner is at least in the given lifecycle state.
private class TextItemStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State>,
    private val view: DmTextItemView
) {
    /**
     * Returns only once the owner is destroyed; below state the collection is cancelled, then
     * restarted anew when state is reached again.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { invoke(it) }
        }
    }

    suspend operator fun invoke(state: DmTextItem.State) {
        view.bindState(state)
    }
}
