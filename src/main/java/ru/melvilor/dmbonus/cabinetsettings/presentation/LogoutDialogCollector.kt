/*
 * Turns each non-null Boolean from the logout flow into a confirmation dialog. True picks the
 * global-logout title and adds a message, while false uses the plain title with no message.
 * Confirming starts CabinetSettingsFlowStarter with the same flag.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.zoo.R

internal class LogoutDialogCollector(private val fragment: CabinetSettingsFragment) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        value?.let { shouldShow ->
            with(fragment.viewModel) {
                navDialog.showDialog(
                    title = resManager.getString2(
                        if (shouldShow) R.string.cabinet_personal_data_global_logout_title
                        else R.string.cabinet_personal_data_logout_title
                    ),
                    message = if (shouldShow) resManager.getString2(R.string.cabinet_personal_data_global_logout_message)
                    else null,
                    positiveText = resManager.getString2(R.string.cabinet_personal_data_logout),
                    negativeText = resManager.getString2(R.string.cancel),
                    onPositive = { CabinetSettingsFlowStarter(this, shouldShow).invoke() }
                )
                // Reset to null once the dialog is requested; null emissions never reach this
                // point because of the let above.
                messageMutable.value = null
            }
        }
    }
}
