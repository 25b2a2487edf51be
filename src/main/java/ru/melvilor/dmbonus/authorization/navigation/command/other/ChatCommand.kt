/*
 * Handles the chat reason by querying canNavigateBack on the auth navigator and then calling
 * refresh on the notification center navigator, whatever the reason holds.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator

class ChatCommand(
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navAuthorization: AuthNavigator
) : NavigationCommand<AuthorizationReason.Chat>() {

    /**
     * Selects this command only for Chat reasons; a null reason does not match.
     */
    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.Chat
    }

    override fun handle(reason: AuthorizationReason.Chat?) {
        navAuthorization.canNavigateBack()
        navMultiFeaturesFacade.refresh()
    }
}
