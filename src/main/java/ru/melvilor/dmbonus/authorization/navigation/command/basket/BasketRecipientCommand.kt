/*
 * Merges the cart after authorization for BasketRecipient reasons, and then opens the global
 * recipient chooser through the helper's navChooseRecipient.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class BasketRecipientCommand(
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.BasketRecipient>() {
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.BasketRecipient

    override fun handle(reason: AuthorizationReason.BasketRecipient?) {
        val data = reason
        // The call is launched on delegateScope, so handle returns at once, and the lambda runs
        // only when mergeAndNavigate invokes it.
        delegateScope.launch {
            // Buy-now is true only when a reason is present and its isBuyNow is true; for example,
            // a null reason passes false.
            cartMergeResultNavigationHelper.mergeAndNavigate(
                data?.isBuyNow == true,
                // DispatchCommand's variant 0, written out: it also serves the catalog, not built yet.
                { cartMergeResultNavigationHelper.navChooseRecipient.navigateToGlobalChooseRecipient() }
            )
        }
    }
}
