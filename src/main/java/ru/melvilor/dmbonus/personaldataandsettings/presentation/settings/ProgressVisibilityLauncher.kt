/*
 * Binds a request-state stream to the visibility of the settings fragment's settingsNewView.
 * launch collects only while the owner is at least at the given state and restarts collection on
 * each return to it. Each emission makes the view visible during progress and gone otherwise.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressVisibilityLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: SettingsFragment
) {

    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            flow.collect(ProgressVisibilityCollector(fragment))
        }
    }

    internal class ProgressVisibilityCollector(private val fragment: SettingsFragment) : FlowCollector<RequestState> {

        override suspend fun emit(value: RequestState) {
            value
                .let {
                    // The binding is read anew on each emission rather than cached, so a recreated
                    // binding is picked up.
                    fragment.bindingDelegate.value.settingsNewView
                }
                .let {
                    it.visibility = if (value.isProgress()) View.VISIBLE else View.GONE
                }
        }
    }
}
