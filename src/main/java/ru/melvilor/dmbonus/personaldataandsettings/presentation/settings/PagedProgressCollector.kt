/*
 * Applies each RequestState from the flow to the settings recycler and its progress-error view.
 * This runs only while the lifecycle owner is at least the given state, stopping below it and
 * resuming on re-entry.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PagedProgressCollector(private val lifecycleOwner: LifecycleOwner, private val lifecycleState: Lifecycle.State, private val flow: Flow<RequestState>, private val fragment: SettingsFragment) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // A new RecyclerPagedProgress is built for every emission, and the binding is read
                // afresh each time.
                RecyclerPagedProgress(recyclerView = fragment.bindingDelegate.value.settingsNewRecycler, progressError = fragment.bindingDelegate.value.progressError).bindState(it)
            }
        }
    }

}
