/*
 * Opens the next screen for an item identified by InternalId, choosing the target from the
 * delivery that the presenter's DeliveryProvider reports at invoke time. Pickup opens the payment
 * basket. Courier opens item details with a flag taken from the instore-plus delegate, reached
 * through the listener's view model. A null delivery opens nothing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider;
import ru.melvilor.dmbonus.domain.payment.basket.InternalId;
import ru.melvilor.dmbonus.model.basket.BasketDelivery;

public final class DeliveryAvailabilityHandler implements Function0<Unit> {
    public final CheckoutPresenter presenter;
    public final InternalId internalId;

    public DeliveryAvailabilityHandler(CheckoutPresenter checkoutPresenter, InternalId internalId2) {
        presenter = checkoutPresenter;
        internalId = internalId2;
    }

    @Override
    public final Unit invoke() {
        InstorePlusCheckoutDelegate instorePlusDelegate;
        DeliveryProvider deliveryProvider = presenter.deliveryProvider;
        CheckoutNavigator checkoutNavigator = presenter.checkoutNavigator;
        BasketDelivery delivery = deliveryProvider.getDelivery();
        if (delivery instanceof BasketDelivery.Pickup) {
            checkoutNavigator.openPaymentBasket(internalId);
        } else if (delivery instanceof BasketDelivery.Courier) {
            // The listener, the view model's delegate holder and the instore-plus delegate are
            // each null-checked; any missing one makes the flag false instead of failing.
            CheckoutDelegateListener delegateListener = presenter.listener;
            CheckoutDelegates checkoutDelegates;
            if (delegateListener != null) {
                checkoutDelegates = delegateListener.getViewModel().delegateHolder;
            } else {
                checkoutDelegates = null;
            }
            if (checkoutDelegates != null) {
                instorePlusDelegate = checkoutDelegates.getInstorePlusDelegate();
            } else {
                instorePlusDelegate = null;
            }
            // Boolean.TRUE.equals turns the nullable result into a plain boolean that is true only
            // when the delegate exists and reports instore-plus navigation.
            checkoutNavigator.openItemDetails(internalId, Boolean.TRUE.equals(instorePlusDelegate != null ? Boolean.valueOf(instorePlusDelegate.hasInstorePlusNavigation()) : null));
        } else if (delivery != null) {
            // Any other non-null BasketDelivery subtype counts as unmatched and throws.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
