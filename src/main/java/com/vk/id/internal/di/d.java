/*
 * Runs one of two no-argument callbacks chosen by the constructor index. Index 0 forwards the
 * captured VKIDDepsProd to its static k. Any other index treats the receiver as a
 * CheckoutDeliveryModeDelegate and routes the user to one of three screens. The routing reads
 * sibling delegates through the parent listener's holder, and each lookup guards against a missing
 * parent or delegate. It then fires a cart analytics action and opens product, in-store plus, or
 * delivery navigation.
 */
package com.vk.id.internal.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BuyNowState;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutAnalyticsDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegate2;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryModeDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class d implements Function0 {
    public final int a;
    public final Object b;

    public d(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.k((VKIDDepsProd) this.b);
            default:
                CheckoutDeliveryModeDelegate checkoutDeliveryModeDelegate = (CheckoutDeliveryModeDelegate) this.b;
                // Clears the initialized flag before any lookup, so the flag is reset even when a
                // missing parent or delegate ends the branch early.
                checkoutDeliveryModeDelegate.initialized = false;
                CheckoutDelegateListener checkoutDelegateListener = checkoutDeliveryModeDelegate.parent;
                CheckoutDelegates analyticsDelegates = null;
                CheckoutDelegates delegates = checkoutDelegateListener != null ? checkoutDelegateListener.holder.checkoutDelegates : null;
                CheckoutDelegate2 instorePlusDelegate = delegates != null ? delegates.instorePlusDelegate : null;
                // Without an in-store plus delegate nothing more happens: no analytics event is
                // sent and no screen opens.
                if (instorePlusDelegate != null) {
                    CheckoutDelegates argumentDelegates = checkoutDelegateListener != null ? checkoutDelegateListener.holder.checkoutDelegates : null;
                    BuyNowState buyNowState = argumentDelegates != null ? argumentDelegates.argumentsDelegate : null;
                    // The arguments delegate is also required, because its buyNow flag and
                    // navigation model decide which screen opens below.
                    if (buyNowState != null) {
                        boolean hasInstorePlusNavigation = instorePlusDelegate.hasInstorePlusNavigation();
                        boolean buyNow = buyNowState.buyNow;
                        // Reads parent again for the analytics lookup; a null parent at this point
                        // only skips tracking and does not stop navigation.
                        CheckoutDelegateListener currentParent = checkoutDeliveryModeDelegate.parent;
                        if (currentParent != null) {
                            analyticsDelegates = currentParent.holder.checkoutDelegates;
                        }
                        CheckoutAnalyticsDelegate checkoutAnalyticsDelegate = analyticsDelegates != null ? analyticsDelegates.analyticsDelegate : null;
                        if (checkoutAnalyticsDelegate != null) {
                            checkoutAnalyticsDelegate.cartAnalytics.trackAction();
                        }
                        // Buy-now wins over in-store plus. For example, with buyNow true and
                        // hasInstorePlusNavigation true, productNav opens with the current product
                        // card and the delivery selection mode.
                        if (buyNow) {
                            checkoutDeliveryModeDelegate.productNav.open(checkoutDeliveryModeDelegate.getDeliverySelectionMode(), checkoutDeliveryModeDelegate.productCardRepository.getCurrent(), null);
                        } else if (hasInstorePlusNavigation) {
                            InstorePlusNavigationModel instorePlusNavigationModel = buyNowState.instorePlusNavigation;
                            // If in-store plus navigation is reported but the model is null, no
                            // screen opens at all, and delivery navigation is not used instead.
                            if (instorePlusNavigationModel != null) {
                                checkoutDeliveryModeDelegate.instorePlusNav.open(instorePlusNavigationModel);
                            }
                        } else {
                            checkoutDeliveryModeDelegate.deliveryNav.open(checkoutDeliveryModeDelegate.getDeliverySelectionMode());
                        }
                    }
                }
                // Every path, including the early exits, returns Unit.
                return Unit.INSTANCE;
        }
    }
}
