/*
 * Handles a plain Cabinet authorization reason by calling CabinetNavigator.openProfile, with no
 * navigateToGlobal step before it, unlike the other two cabinet commands.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cabinet

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class CabinetCommand(
    private val navCabinet: CabinetNavigator
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.Cabinet
    }

    override fun handle(reason: AuthorizationReason?) {
        // The cast only checks the type. Because it throws on null or another type, matches must
        // pass first.
        reason as AuthorizationReason.Cabinet

        navCabinet.openProfile()
    }
}
