/*
 * Pushes each ButtonItem.State from a flow into a ButtonItemView. The caller must launch block in
 * a coroutine; repeatOnLifecycle keeps it suspended until the owner is destroyed, so nothing after
 * it in that coroutine runs earlier.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

class ButtonStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val view: ButtonItemView
) {

    // Binds every emitted state to the button while the owner is at least in the given lifecycle state
    val block: suspend CoroutineScope.() -> Unit = {
        owner.repeatOnLifecycle(state) {
            // Each time the owner re-enters the state, collect is called anew, so the flow is
            // collected from its start again.
            flow.collect(FlowCollector { value -> bindState(view, value) })
        }
    }

    private fun bindState(view: ButtonItemView, state: ButtonItem.State) {
        view.bindState(state)
    }
}
