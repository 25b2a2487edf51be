package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/**
 * Binds every emitted button state to [view] while [owner] is at least in [state].
 */
class ButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val view: ButtonItemView
) {

    /**
     * Suspends until [owner] is destroyed. Collection restarts each time [state] is reached and is
     * cancelled when the lifecycle drops below it.
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        flow.collect {
            view.bindState(it)
        }
    }
}
