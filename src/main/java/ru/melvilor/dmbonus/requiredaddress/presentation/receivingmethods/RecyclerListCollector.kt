/*
 * Hands each list of recycler items from a flow to the receiving-methods fragment's adapter,
 * collecting only while the lifecycle owner is at or above the given state.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.melvilor.recycli.adapters.RecyclerItem

internal object RecyclerListCollector {

    suspend fun collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<List<RecyclerItem>>, context: ReceivingMethodsFragment) {
        // The block is cancelled below the state and started anew on return, and the call suspends
        // until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<List<RecyclerItem>> {
                override suspend fun emit(value: List<RecyclerItem>) {
                    internalAction(value, context)
                }
            })
        }
    }

    private suspend fun internalAction(value: List<RecyclerItem>, context: ReceivingMethodsFragment) {
                val state = value
                // If the fragment has no adapter at that moment, this list is dropped, not kept
                // for later.
                context.adapter?.bindState(state)
    }
}
