/*
 * Handles the cabinet settings reason with two fixed calls: global navigation with false, then
 * dismiss on the settings actions. The reason's content is never read.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinetsettings.api.SettingsActions
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator

class CabinetSettingsCommand(
    private val navigation: AppNavigator,
    private val navCabinetSettings: SettingsActions
) : NavigationCommand<AuthorizationReason.CabinetSettings>() {

    /**
     * True only for CabinetSettings instances; null gives false.
     */
    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.CabinetSettings
    }

    override fun handle(reason: AuthorizationReason.CabinetSettings?) {
        navigation.navigateToGlobal(false)
        navCabinetSettings.dismiss()
    }
}
