/*
 * Drives the paged progress view from a request-state flow, collecting only while the lifecycle is
 * at least minState; each restart wraps the same view in a new RecyclerProgressBinder, and
 * collect() suspends until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RecyclerProgressCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progressView: RecyclerPagedProgress
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(RecyclerProgressBinder(progressView))
        }
    }
}
