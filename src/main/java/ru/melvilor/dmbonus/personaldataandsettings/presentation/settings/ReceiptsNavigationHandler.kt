/*
 * Handles the digital receipts switch; each path either launches DigitalReceiptsUpdateBlock in the
 * view model scope or opens an email request.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReceiptsNavigationHandler(private val receiver: PersonalDataSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            val email = receiver.authorizedUser?.user?.email
            // Enabling needs a non-blank email on the authorized user; a null user, a null email
            // or a blank email opens the email request instead.
            if (email != null && !email.isBlank()) {
                val updateFlag = !receiver.digitalReceiptsFlag
                receiver.viewModelScope.launch(block = DigitalReceiptsUpdateBlock(receiver, true, updateFlag))
            } else {
                receiver.receiptsNavigator.openEmailRequest(receiver.uuid + "ReceiptsPage")
            }
        } else {
            receiver.viewModelScope.launch(block = DigitalReceiptsUpdateBlock(receiver, false, false))
        }
    }
}
