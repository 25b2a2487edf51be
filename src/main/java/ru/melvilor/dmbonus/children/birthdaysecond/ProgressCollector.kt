/*
 * Connects a RequestState flow to a paged progress view, collecting it only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progress: RecyclerPagedProgress
) {
    /**
     * Suspends until the owner is destroyed, so it must run in its own coroutine; each lifecycle
     * restart collects the flow again with a fresh emitter.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect(ProgressStateEmitter(progress))
        }
    }
}
