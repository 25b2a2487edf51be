/*
 * Handles the return from an authorization started for a gift card. Depending on the cart-merge
 * flag, it first either goes back through the authorization navigator or opens the cart. It then
 * opens the add-gift-card screen in the cabinet. The arguments for that screen are read from the
 * reason's bundle, and a default is used when anything along the way is missing.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator;
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

public final class GiftCardAuthCommand implements Function0<Unit> {
    public final CartMergeResultNavigationHelper helper;
    public final AuthorizationReason.GiftCard reason;

    public GiftCardAuthCommand(CartMergeResultNavigationHelper cartMergeResultNavigationHelper, AuthorizationReason.GiftCard giftCard) {
        this.helper = cartMergeResultNavigationHelper;
        this.reason = giftCard;
    }

    @Override
    public final Unit invoke() {
        CartMergeResultNavigationHelper cartMergeResultNavigationHelper = this.helper;
        if (cartMergeResultNavigationHelper.getCartMergeAfterAuthFlag()) {
            cartMergeResultNavigationHelper.getNavAuthorization().canNavigateBack();
        } else {
            cartMergeResultNavigationHelper.getNavCart().openCart();
        }
        CabinetNavigator navCabinet = cartMergeResultNavigationHelper.getNavCabinet();
        AuthorizationReason.GiftCard giftCard = this.reason;
        Bundle params;
        AddGiftCardArgs args;
        // Falls back to the default arguments when the reason carries none
        if (giftCard == null || (params = giftCard.getParams()) == null
                || (args = BundleCompat.getParcelable(params, "KEY_ARGS", AddGiftCardArgs.class)) == null) {
            // Reached when the reason is null, has no params bundle, or holds no AddGiftCardArgs
            // under KEY_ARGS; the checks short-circuit left to right.
            args = AddGiftCardArgs.Companion.getDEFAULT();
        }
        navCabinet.openAddGiftCard(args);
        return Unit.INSTANCE;
    }
}
