/*
 * Handles the second birthday celebration reason by navigating globally and then saving the child
 * name from the reason's child id, tagged with the push entry source.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator

class BirthdaySecondCelebrationCommand(
    private val navigation: AppNavigator,
    private val navChildren: ChildEditActions,
) : NavigationCommand<AuthorizationReason.BirthdaySecondCelebration>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.BirthdaySecondCelebration
    }

    override fun handle(reason: AuthorizationReason.BirthdaySecondCelebration?) {
        navigation.navigateToGlobal(false)
        // A null reason or a null childId becomes an empty string, so saveChildName is called
        // either way.
        navChildren.saveChildName(reason?.childId.orEmpty(), Analytics.ChildrenEntry.PUSH)
    }
}
