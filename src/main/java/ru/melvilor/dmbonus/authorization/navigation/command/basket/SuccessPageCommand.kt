/*
 * Closes the success page when authorization was started for a SuccessPage reason.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator

class SuccessPageCommand(private val navSuccessPage: SuccessPageNavigator) : NavigationCommand<AuthorizationReason.SuccessPage>() {
    override fun matches(reason: AuthorizationReason?): Boolean =
        reason is AuthorizationReason.SuccessPage

    override fun handle(reason: AuthorizationReason.SuccessPage?) {
        // The reason is not read, so a null reason also dismisses; this command does no cart merge
        // and no global navigation.
        navSuccessPage.dismiss()
    }
}
