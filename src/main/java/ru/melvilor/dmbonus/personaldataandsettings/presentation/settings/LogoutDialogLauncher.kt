/*
 * Turns a stream of nullable logout flags into confirmation dialogs for a settings fragment.
 * launch suspends while collecting the flow only when the owner is at least at the given lifecycle
 * state, restarting collection each time it returns there and cancelling it when it drops below.
 * Each non-null flag builds a dialog from the fragment's view model and then clears that view
 * model's authorizedFlow.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.zoo.R

internal class LogoutDialogLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val fragment: SettingsFragment
) {

    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            flow.collect(LogoutDialogCollector(fragment))
        }
    }

    internal class LogoutDialogCollector(private val fragment: SettingsFragment) : FlowCollector<Boolean?> {

        override suspend fun emit(value: Boolean?) {
            // Null emissions show no dialog and leave authorizedFlow untouched.
            value
                ?.let {
                    val viewModel = fragment.viewModel
                    val resManager = viewModel.resManager
                    // A global logout gets its own title and an extra message
                    viewModel.navDialog.showDialog(
                        title = if (it) resManager.getString(R.string.cabinet_personal_data_global_logout_title)
                        else resManager.getString(R.string.cabinet_personal_data_logout_title),
                        message = if (it) resManager.getString(R.string.cabinet_personal_data_global_logout_message) else null,
                        positiveText = resManager.getString(R.string.cabinet_personal_data_logout),
                        negativeText = resManager.getString(R.string.cancel),
                        onPositive = LogoutConfirmAction(viewModel, it)
                    )
                    viewModel.authorizedFlow.value = null
                }
        }
    }
}
