package ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator

class CumulativeDiscountCommand(
    private val navigation: AppNavigator,
    private val navCumulativeDiscount: CumulativeDiscountNavigator,
) :
    NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        val reasonData = reason as AuthorizationReason.CumulativeDiscount?

        navigation.navigateToGlobal(false)
        // Opened after the global navigation so the cumulative discount screen lands above it. The
        // reason carries nothing used here.
        navCumulativeDiscount.openCumulativeDiscounts()
    }

    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.CumulativeDiscount
}
