/*
 * Sends the user on to the step that required sign-in, chosen by the key of a mandatory
 * authorization reason: delivery mode selection, the recipient chooser, or checkout. Nullable
 * flags carried by the reason are passed on as plain booleans.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator;
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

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
        // A null reason gives a null key. No case runs, so nothing opens and
        // Unit is still returned.
        if (mandatoryAuthorizationReason != null) {
            key = mandatoryAuthorizationReason.getKey();
        } else {
            key = null;
        }
        // Any key value other than the three below opens nothing and still returns Unit.
        if (key != null) switch (key) {
            case SELECT_DELIVERY:
                // Passes the reason's delivery mode to the delivery navigator as it is.
                cartMergeResultNavigationHelper.getNavDelivery().onDeliveryModeSelected(mandatoryAuthorizationReason.getDeliveryMode());
                break;
            case RECIPIENT:
                // Boolean.TRUE.equals maps a null isEdit to false, so only an explicit true opens
                // the chooser in edit mode; the other two arguments are always false.
                cartMergeResultNavigationHelper.getNavChooseRecipient().navigateToChooseRecipient(Boolean.TRUE.equals(mandatoryAuthorizationReason.isEdit()), false, false);
                break;
            case CHECKOUT:
                // Same null-to-false rule for isFastCart; the first two flags are always false.
                cartMergeResultNavigationHelper.getNavCheckout().openCheckoutScreen(false, false, Boolean.TRUE.equals(mandatoryAuthorizationReason.isFastCart()));
                break;
        }
        return Unit.INSTANCE;
    }
}
