/*
 * Merges the cart after authorization for GiftCard reasons, and then continues with a
 * GiftCardAuthCommand that receives both the helper and the reason.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class GiftCardCommand(
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.GiftCard>() {
    override fun matches(reason: AuthorizationReason?): Boolean =
        reason is AuthorizationReason.GiftCard

    override fun handle(reason: AuthorizationReason.GiftCard?) {
        val data = reason
        // The coroutine captures data, which may be null, and passes it unchanged to
        // GiftCardAuthCommand; buy-now stays false unless the reason says true.
        delegateScope.launch {
            cartMergeResultNavigationHelper.mergeAndNavigate(
                data?.isBuyNow == true,
                GiftCardAuthCommand(cartMergeResultNavigationHelper, data)
            )
        }
    }
}
