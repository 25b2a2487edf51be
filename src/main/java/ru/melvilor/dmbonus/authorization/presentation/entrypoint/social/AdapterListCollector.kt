/*
 * Collects a flow of recycler item lists while the owner's lifecycle is at least the given state,
 * and hands each list to the fragment's adapter. repeatOnLifecycle cancels collection when the
 * lifecycle drops below that state and restarts it on re-entry, so collect suspends until the
 * owner is destroyed.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class AdapterListCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: AuthSocialEntryPointFragment
){

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(AdapterListEmitter(fragment))
        }
    }

    private class AdapterListEmitter(private val fragment: AuthSocialEntryPointFragment) : FlowCollector<List<RecyclerItem>> {
        override suspend fun emit(value: List<RecyclerItem>) {
            // The adapter is null after the fragment's onDestroyView, so a list emitted then is
            // dropped.
            fragment.adapter?.bindState(value)
        }
    }
}
