/*
 * Handles the LoginInCart reason by launching the helper's merge check with skipCart false, so a
 * merged cart returns to the basket and any other result runs returnToOriginalScreen.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class LoginInCartCommand(private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper) : NavigationCommand<AuthorizationReason>() {

    override fun matches(value: AuthorizationReason?): Boolean {
        return value is AuthorizationReason.LoginInCart
    }

    override fun handle(value: AuthorizationReason?) {
        // Throws ClassCastException for any other reason or null, so matches must be checked
        // first.
        value as AuthorizationReason.LoginInCart
        delegateScope.launch {
            cartMergeResultNavigationHelper.mergeAndNavigate(
                skipCart = false,
                cartMergeResultNavigationHelper::returnToOriginalScreen
            )
        }
    }
}
