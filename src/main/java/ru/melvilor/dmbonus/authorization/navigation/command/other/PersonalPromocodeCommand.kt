/*
 * Handles the personal promocode reason by navigating globally with false and then showing a
 * coupon through the promocode navigator. The reason's content is not read.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator

class PersonalPromocodeCommand(
    private val navigation: AppNavigator,
    private val navPromocodes: PromocodeNavigator,
) : NavigationCommand<AuthorizationReason.PersonalPromocode>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.PersonalPromocode
    }

    override fun handle(reason: AuthorizationReason.PersonalPromocode?) {
        navigation.navigateToGlobal(false)
        // Called without an argument, unlike the promocodes deep link, which passes true.
        navPromocodes.showCoupon()
    }
}
