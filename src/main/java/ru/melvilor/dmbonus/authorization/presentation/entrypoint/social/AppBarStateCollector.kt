/*
 * Collects app bar states while the owner's lifecycle is at least the given state, and binds each
 * one to the toolbar view. repeatOnLifecycle stops collection below that state and starts it again
 * on re-entry, so collect suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

class AppBarStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val toolbar: AppBarItemView
){

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(AppBarStateEmitter(toolbar))
        }
    }

    private class AppBarStateEmitter(private val toolbar: AppBarItemView) : FlowCollector<AppBarItem.State> {
        override suspend fun emit(value: AppBarItem.State) {
            // Unlike the list emitter, the toolbar is held directly and is never null here.
            toolbar.bindState(value)
        }
    }

}
