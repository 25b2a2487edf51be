/*
 * Posts a ReceiptSnackbarTask to the fragment's view for every Boolean the flow emits, true or
 * false alike, while the owner is at least the given state.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ViewPostCollector(private val lifecycleOwner: LifecycleOwner, private val lifecycleState: Lifecycle.State, private val flow: Flow<Boolean>, private val fragment: SettingsFragment) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // When the view is null, the emission is dropped.
                fragment.view?.post(ReceiptSnackbarTask(fragment = fragment))
            }
        }
    }

}
