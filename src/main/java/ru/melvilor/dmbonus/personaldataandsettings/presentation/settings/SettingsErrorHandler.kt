/*
 * Handles any failed subscription update by rolling pending subscriptions back to the saved ones,
 * rebuilding the items and showing the general error toast.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.zoo.R

class SettingsErrorHandler(val viewModel: PersonalDataSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.pendingSubscriptions = viewModel.savedSubscriptions
        viewModel.rebuildItems()
        viewModel.toastNavigation.showToast(viewModel.resManager.getString(R.string.general_error), false)
    }
}
