/*
 * Merges the cart after authorization for BasketList3 reasons, and then continues with a
 * BonusCardAddedCommand built on the same helper.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class BasketList3Command(
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.BasketList3>() {
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.BasketList3

    override fun handle(reason: AuthorizationReason.BasketList3?) {
        val data = reason
        // The merge runs in a coroutine on delegateScope, so handle returns before merging
        // finishes; a null reason passes false as the buy-now flag.
        delegateScope.launch {
            cartMergeResultNavigationHelper.mergeAndNavigate(
                data?.isBuyNow == true,
                BonusCardAddedCommand(cartMergeResultNavigationHelper)
            )
        }
    }
}
