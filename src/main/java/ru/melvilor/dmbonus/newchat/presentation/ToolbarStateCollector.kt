/*
 * Binds each AppBarItem.State from the flow to the chat toolbar, collecting only while the owner's
 * lifecycle is at least the given state and restarting collection when the lifecycle returns to
 * it.
 */
package ru.melvilor.dmbonus.newchat.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

class ToolbarStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val viewModel: ChatFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                viewModel.binding.chatToolbar.bindState(state)
            }
        }
    }

}
