/*
 * Merges the cart after authorization for a MandatoryAuthorizationReason, and then continues with
 * a MandatoryAuthCommand built from the helper and the reason.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class MandatoryReasonCommand(
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.MandatoryAuthorizationReason>() {
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.MandatoryAuthorizationReason

    override fun handle(reason: AuthorizationReason.MandatoryAuthorizationReason?) {
        val data = reason
        delegateScope.launch {
            // Buy-now is always false here, unlike the basket commands that read isBuyNow; the
            // reason, which may be null, goes to MandatoryAuthCommand unchanged.
            cartMergeResultNavigationHelper.mergeAndNavigate(
                false,
                MandatoryAuthCommand(cartMergeResultNavigationHelper, data)
            )
        }
    }
}
