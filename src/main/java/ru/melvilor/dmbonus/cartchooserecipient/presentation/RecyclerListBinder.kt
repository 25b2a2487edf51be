/*
 * Forwards each list emitted by the flow to the fragment's recycler adapter while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RecyclerListBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<Any?>>,
    private val view: ChooseRecipientFragment
){
    @Suppress("NAME_SHADOWING")
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            // Inside this lambda, state is the emitted list, not the lifecycle field; if the
            // adapter is null at that moment, the list is dropped, not queued.
            flow.collect { state ->
                view.recyclerAdapter?.bindState(state)
            }
        }

    }
}
