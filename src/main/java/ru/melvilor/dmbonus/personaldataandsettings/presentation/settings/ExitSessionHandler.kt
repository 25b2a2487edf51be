/*
 * Handles an exit request: when the view model allows exit, it opens the current-session exit
 * flow; otherwise it resets the exit flag to false.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument

class ExitSessionHandler(private val receiver: PersonalDataSettingsViewModel) : () -> Unit {
    override fun invoke() {
        if (receiver.isExitAllowed.value) {
            receiver.sessionExitNavigation.openExit(UserSessionExitArgument.CurrentSessionArgument)
        } else {
            receiver.exitFlag.value = false
        }
    }
}
