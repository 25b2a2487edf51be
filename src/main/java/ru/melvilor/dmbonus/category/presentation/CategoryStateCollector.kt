/*
 * Feeds button container states to a fresh ButtonsStateEmitter while the owner is at least in the
 * given lifecycle state. repeatOnLifecycle cancels collection below that state and restarts it on
 * return.
 */
package ru.melvilor.dmbonus.category.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class CategoryStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val fragment: AccordionCategoryFragment,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, so the caller needs a coroutine of its own.
        owner.repeatOnLifecycle(state) {
            flow.collect(ButtonsStateEmitter(fragment))
        }
    }
}
