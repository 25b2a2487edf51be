/*
 * Pushes each DmTextItem.State from a flow into a DmTextItemView. Collection runs only while the
 * owner is at least in the given state, and the caller must launch block in a coroutine for it to
 * start.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

class DmTextItemStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State>,
    private val view: DmTextItemView
) {

    // Binds every emitted state to the view while the owner is at least in the given lifecycle state
    val block: suspend CoroutineScope.() -> Unit = {
        owner.repeatOnLifecycle(state) {
            // Falling below the state cancels this collect, so states emitted in that time reach
            // the view only if the flow replays them.
            flow.collect(FlowCollector { value -> bindState(view, value) })
        }
    }

    private fun bindState(view: DmTextItemView, state: DmTextItem.State) {
        view.bindState(state)
    }
}
