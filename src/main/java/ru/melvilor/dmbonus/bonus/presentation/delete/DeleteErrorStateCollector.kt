/*
 * Pushes paged request states, including null, into the fragment's paged progress view only while
 * the owner's lifecycle is at least in the given state.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

/**
 * Collects paged request states while the owner is at least in [state].
 */
class DeleteErrorStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState?>,
    private val fragment: BonusCardDeleteFragment,
) {

    /**
     * Each time the lifecycle re-enters state, a new DeleteErrorStateCollectorLoop starts
     * collecting again.
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        DeleteErrorStateCollectorLoop(flow, fragment).collect()
    }
}
