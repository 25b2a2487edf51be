/*
 * Keeps a ButtonItemView in step with a flow of button states, but only while the lifecycle owner
 * is at least in the given state. Run as a suspend block, it hands collection to
 * repeatOnLifecycle, which restarts it each time that state is reached and cancels it when the
 * lifecycle drops below it. Every state goes to view.bindState through the nested emitter.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

class ButtonStateLauncher(val owner: LifecycleOwner, val state: Lifecycle.State, val flow: Flow<ButtonItem.State>, val view: ButtonItemView) : suspend (CoroutineScope) -> Unit {

    class ButtonStateEmitter(val view: ButtonItemView) : FlowCollector<ButtonItem.State> {
        override suspend fun emit(value: ButtonItem.State) {
            view.bindState(value)
        }
    }

    /**
     * Returns only once the owner's lifecycle is destroyed; the scope passed in plays no part.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.repeatOnLifecycle(state) {
        flow.collect( ButtonStateEmitter(view) )
    }
}
