/*
 * Handles the main screen bonus card reason by navigating globally with false and then clearing
 * the notification center navigator.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator

class MainScreenBonusCardCommand(
    private val navigation: AppNavigator,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
) : NavigationCommand<AuthorizationReason.MainScreenBonusCard>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.MainScreenBonusCard
    }

    override fun handle(reason: AuthorizationReason.MainScreenBonusCard?) {
        navigation.navigateToGlobal(false)
        // Makes the same clear call as the bonus card deep link, but without the openBirthday step
        // that closeProfileScreen adds there.
        navMultiFeaturesFacade.clear()
    }
}
