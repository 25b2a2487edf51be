/*
 * Pushes each emitted header state into the header view while the lifecycle owner is at least
 * minState. repeatOnLifecycle starts collecting when that state is reached, cancels when the owner
 * drops below it, and starts again on the next entry. collect() suspends until the owner is
 * destroyed, so it needs its own coroutine.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal class HeaderStateCollectingLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<HeaderForDialogItem.State>,
    private val headerView: HeaderForDialogItemView,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // A fresh emitter is created on every restart of the block.
            stateFlow.collect(HeaderStateEmitter(headerView))
        }
    }

    /**
     * Generic in T, but emit casts each value, so a non-header value would throw
     * ClassCastException.
     */
    private class HeaderStateEmitter<T>(
        private val headerView: HeaderForDialogItemView,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            headerView.bindState((value as HeaderForDialogItem.State))
        }
    }
}
