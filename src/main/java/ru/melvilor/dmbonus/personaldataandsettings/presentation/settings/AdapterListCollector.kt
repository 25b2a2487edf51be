/*
 * Pushes each non-null list from the flow into the settings fragment's adapter. Collection runs
 * only while the lifecycle owner is at least the given state, stops when it drops below, and
 * restarts on re-entry.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class AdapterListCollector(private val lifecycleOwner: LifecycleOwner, private val lifecycleState: Lifecycle.State, private val flow: Flow<List<*>?>, private val fragment: SettingsFragment) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // Null emissions are skipped. If the fragment has no adapter yet, the list is
                // dropped rather than kept for later.
                if (it != null) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.adapter?.bindState(it as List<RecyclerItem>)
                }
            }
        }
    }

}
