/*
 * Binds each non-null list of recycler items to the fragment's adapter.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

internal class CabinetSettingsListEmitter(private val fragment: CabinetSettingsFragment): FlowCollector<List<RecyclerItem>?> {

    override suspend fun emit(value: List<RecyclerItem>?) {
        // A null emission is skipped, so the adapter keeps showing the last bound list.
        if (value != null) {
            // If the adapter is null, the list is dropped, not stored for later.
            fragment.adapter?.bindState(value)
        }
    }
}
