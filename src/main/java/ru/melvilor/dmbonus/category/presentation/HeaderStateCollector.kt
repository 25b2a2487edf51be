/*
 * Feeds header states to a fresh HeaderStateEmitter while the owner is at least in the given
 * lifecycle state. Collection stops below that state and restarts when the state is reached again.
 */
package ru.melvilor.dmbonus.category.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State?>,
    private val fragment: AccordionCategoryFragment,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, so the caller needs a coroutine of its own.
        owner.repeatOnLifecycle(state) {
            flow.collect(HeaderStateEmitter(fragment))
        }
    }
}
