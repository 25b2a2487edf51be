/*
 * Handles a CabinetChild authorization reason. matches accepts only that type. handle asks
 * AppNavigator for navigateToGlobal(false) first, then calls ChildEditActions.trackView with the
 * PUSH source.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cabinet

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator

class CabinetChildCommand(
    private val navigation: AppNavigator,
    private val navChildren: ChildEditActions
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.CabinetChild
    }

    override fun handle(reason: AuthorizationReason?) {
        // This cast throws for null or any other reason type, so handle must only be called after
        // matches has returned true.
        reason as AuthorizationReason.CabinetChild

        navigation.navigateToGlobal(false)
        navChildren.trackView(Analytics.AccountSource.PUSH)
    }
}
