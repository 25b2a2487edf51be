/*
 * Navigation command for the authorization flow that handles the promocoins reason. It navigates
 * globally and then opens the promocoins main screen, using no data from the reason.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.raffle

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator

class PromocoinsCommand(
    val navigation: AppNavigator,
    val navPromocoins: PromocoinsNavigator,
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.Promocoins
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.Promocoins?
        navigation.navigateToGlobal(false)
        navPromocoins.openMainScreen()
    }

}
