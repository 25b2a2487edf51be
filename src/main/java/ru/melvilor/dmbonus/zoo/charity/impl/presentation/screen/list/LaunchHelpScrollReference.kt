/*
 * Runs as a no-argument callback bound to a ZooCharityListViewModel receiver. Inside the view
 * model's scope it starts loading at most once, then looks up the help item in the current list
 * state. If that item is found, it sends a focus action for it through the view model's recycler
 * action channel.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LaunchHelpScrollReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as ZooCharityListViewModel
        viewModel.viewModelScope.launch {
            // The flag is set before load() is called, so another invocation that runs while
            // loading is in progress skips a second load.
            if (!viewModel.isLoadStarted) {
                viewModel.isLoadStarted = true
                viewModel.load()
            }
            // Scroll the list to the help item, if it is present
            val state: InfinityState? = viewModel.infinityDelegate.state.value
            val helpItem: RecyclerItem? = state?.items?.firstOrNull { it.provideId() == "ZOO_CHARITY_HELP_ID" }
            if (helpItem != null) {
                viewModel.recyclerActionChannel.send(RecyclerAction.SearchFocusAction(helpItem))
            }
        }
    }
}
