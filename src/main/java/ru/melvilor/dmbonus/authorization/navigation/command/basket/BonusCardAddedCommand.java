/*
 * Runs the follow-up after a bonus card is added: it either goes back through the authorization
 * navigator or opens the cart, then shows a confirmation snackbar.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class BonusCardAddedCommand implements Function0<Unit> {
    public final CartMergeResultNavigationHelper helper;

    public BonusCardAddedCommand(CartMergeResultNavigationHelper cartMergeResultNavigationHelper) {
        this.helper = cartMergeResultNavigationHelper;
    }

    @Override
    public final Unit invoke() {
        CartMergeResultNavigationHelper cartMergeResultNavigationHelper = this.helper;
        // With the cart-merge-after-auth flag set, the authorization navigator is used instead of
        // opening the cart.
        if (cartMergeResultNavigationHelper.getCartMergeAfterAuthFlag()) {
            cartMergeResultNavigationHelper.getNavAuthorization().canNavigateBack();
        } else {
            cartMergeResultNavigationHelper.getNavCart().openCart();
        }
        // Runs after navigation on both routes.
        cartMergeResultNavigationHelper.getNav().showSnackbar(cartMergeResultNavigationHelper.getResManager().getString(R.string.bonus_card_added_snack), null, false);
        return Unit.INSTANCE;
    }
}
