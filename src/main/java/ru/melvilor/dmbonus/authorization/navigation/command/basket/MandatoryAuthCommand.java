package ru.melvilor.dmbonus.authorization.navigation.command.basket;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator;
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

/**
 * Resumes the step that made authorization mandatory, chosen by the reason's key.
 */
public final class MandatoryAuthCommand implements Function0<Unit> {
    public final CartMergeResultNavigationHelper helper;
    public final AuthorizationReason.MandatoryAuthorizationReason reason;

    public MandatoryAuthCommand(CartMergeResultNavigationHelper cartMergeResultNavigationHelper, AuthorizationReason.MandatoryAuthorizationReason mandatoryAuthorizationReason) {
        this.helper = cartMergeResultNavigationHelper;
        this.reason = mandatoryAuthorizationReason;
    }

    @Override
    public final Unit invoke() {
        AuthorizationReason.MandatoryAuthorizationReason.Key key;
        CartMergeResultNavigationHelper cartMergeResultNavigationHelper = this.helper;
        AuthorizationReason.MandatoryAuthorizationReason mandatoryAuthorizationReason = this.reason;
        // A null reason gives a null key, which maps to -1. No case matches, so nothing opens and
        // Unit is still returned.
        if (mandatoryAuthorizationReason != null) {
            key = mandatoryAuthorizationReason.getKey();
        } else {
            key = null;
        }
        switch (key == null ? -1 : CartMergeResultNavigationHelper.WhenMappings.$EnumSwitchMapping$0[key.ordinal()]) {
            case 1:
                // Cases are reached only with a non-null key, so the reason is non-null in every
                // branch.
                cartMergeResultNavigationHelper.navDelivery.openDelivery(mandatoryAuthorizationReason.getDeliveryMode());
                break;
            case 2:
                // Only the edit flag of the reason is passed on to the recipient screen.
                ChooseRecipientNavigator.ChooseRecipientNavigatorDefaults.openChooseRecipient(cartMergeResultNavigationHelper.navChooseRecipient, Boolean.TRUE.equals(mandatoryAuthorizationReason.isEdit()), false, 14);
                break;
            case 3:
                CheckoutNavigator.DefaultImpls.openCheckout(cartMergeResultNavigationHelper.navCheckout, Boolean.TRUE.equals(mandatoryAuthorizationReason.isFastCart()), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
