/*
 * Binds a flow of app bar states to an AppBarItemView only while the lifecycle owner is at least
 * in the given state. When run as a suspend block, it calls repeatOnLifecycle, which starts
 * collecting on entering that state and cancels collection on dropping below it. Each emitted
 * state passes through the nested emitter to view.bindState.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

class AppBarStateLauncher(val owner: LifecycleOwner, val state: Lifecycle.State, val flow: Flow<AppBarItem.State>, val view: AppBarItemView) : suspend (CoroutineScope) -> Unit {

    class AppBarStateEmitter(val view: AppBarItemView) : FlowCollector<AppBarItem.State> {
        override suspend fun emit(value: AppBarItem.State) {
            view.bindState(value)
        }
    }

    /**
     * Suspends until the owner's lifecycle is destroyed and never uses the scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.repeatOnLifecycle(state) {
        flow.collect( AppBarStateEmitter(view) )
    }
}
