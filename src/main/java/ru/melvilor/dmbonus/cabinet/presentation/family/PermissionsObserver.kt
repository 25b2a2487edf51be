/*
 * Handles the result of the contacts permission request. When granted, it records that, registers
 * ContactSelectedObserver for the chosen-contact result, then opens the contacts screen. When
 * blocked, it offers to open the system settings; any other status is ignored.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.zoo.R

class PermissionsObserver(
    private val viewModel: FamilyViewModel
) : Observer<PermissionsStatus> {

    override fun onChanged(value: PermissionsStatus) {
        when (value) {
            PermissionsStatus.GRANTED -> {
                viewModel.hasContactsPermission = true
                // Registered before the contacts screen opens, so the picked contact is delivered
                // to ContactSelectedObserver.
                viewModel.resultHandler.observeResult(
                    "CHOSEN_CONTACTS_URI_KEY",
                    ContactSelectedObserver(viewModel)
                )
                viewModel.appNavigator.openContacts()
            }
            PermissionsStatus.PERMISSIONS_BLOCKED -> {
                // Only the positive button has an action, opening the app settings; the negative
                // button just closes the dialog.
                viewModel.dialogNavigator.showDialog(
                    title = viewModel.resourceProvider.getString(R.string.contact_permissions_from_settings_title),
                    positiveText = viewModel.resourceProvider.getString(R.string.contact_permissions_from_settings_positive_button),
                    negativeText = viewModel.resourceProvider.getString(R.string.contact_permissions_from_settings_negative_button),
                    onPositiveButtonClicked = {
                        viewModel.appNavigator.openSettings()
                    }
                )
            }
            else -> {}
        }
    }
}
