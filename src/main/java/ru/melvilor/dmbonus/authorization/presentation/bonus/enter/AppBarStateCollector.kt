/*
 * Pushes app bar states from a flow into an app bar view, but only while the owner's lifecycle is
 * at least the given state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

internal class AppBarStateCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<AppBarItem.State>,
        private val view: AppBarItemView
) {

    /**
     * Suspends until the owner is destroyed; repeatOnLifecycle starts the block on reaching the
     * state and cancels it on dropping below, so collection restarts on each re-entry.
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        flow.collect(AppBarStateEmitter(view))
    }

    class AppBarStateEmitter(
            private val view: AppBarItemView
    ) : FlowCollector<AppBarItem.State> {

        /**
         * Binds each emitted state straight to the view, and a fresh emitter is created on every
         * restart.
         */
        override suspend fun emit(value: AppBarItem.State) = view.bindState(value)
    }
}
