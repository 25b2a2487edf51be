/*
 * Merges the cart after authorization for DeleteWithMoveToFavorites reasons, and then returns to
 * the original screen through the helper.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class DeleteWithFavoritesCommand(
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.DeleteWithMoveToFavorites>() {
    override fun matches(reason: AuthorizationReason?): Boolean = reason is AuthorizationReason.DeleteWithMoveToFavorites

    override fun handle(reason: AuthorizationReason.DeleteWithMoveToFavorites?) {
        delegateScope.launch {
            // The reason is never read: buy-now is always false, and the continuation is a bound
            // reference to the helper's returnToOriginalScreen, so a null reason behaves like any
            // other.
            cartMergeResultNavigationHelper.mergeAndNavigate(
                false,
                cartMergeResultNavigationHelper::returnToOriginalScreen
            )
        }
    }
}
