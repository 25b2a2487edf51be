/*
 * Chooses between two no-argument callbacks by constructor index. Index 0 forwards the captured
 * VKIDDepsProd to its static l. Any other index handles the recipient middle-name action in
 * checkout. That action records a cart analytics event, asks the parent listener to skip its next
 * state reset, and then opens the recipient chooser, passing whether checkout is in buy-now mode.
 */
package com.vk.id.internal.di;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BuyNowState;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutAnalyticsDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RecipientMiddleNameDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class y implements Function0 {
    public final int a;
    public final Object b;

    public y(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.l((VKIDDepsProd) this.b);
            default:
                // Reads parentView separately for each step rather than caching it, so each step
                // sees its value at that moment.
                RecipientMiddleNameDelegate recipientMiddleNameDelegate = (RecipientMiddleNameDelegate) this.b;
                CheckoutDelegateListener checkoutDelegateListener = recipientMiddleNameDelegate.parentView;
                CheckoutAnalyticsDelegate checkoutAnalyticsDelegate = null;
                CheckoutDelegates checkoutDelegates = checkoutDelegateListener != null ? checkoutDelegateListener.holder.checkoutDelegates : null;
                if (checkoutDelegates != null) {
                    checkoutAnalyticsDelegate = checkoutDelegates.analyticsDelegate;
                }
                if (checkoutAnalyticsDelegate != null) {
                    checkoutAnalyticsDelegate.cartAnalytics.trackAction();
                }
                // The reset skip is requested before navigation. With no parent view, this step
                // and the analytics step are skipped, but the chooser still opens.
                CheckoutDelegateListener currentParent = recipientMiddleNameDelegate.parentView;
                if (currentParent != null) {
                    currentParent.skipNextStateReset();
                }
                ChooseRecipientNavigator chooseRecipientNavigator = recipientMiddleNameDelegate.chooseRecipientNav;
                CheckoutDelegateListener argumentsParent = recipientMiddleNameDelegate.parentView;
                CheckoutDelegates argumentDelegates = argumentsParent != null ? argumentsParent.holder.checkoutDelegates : null;
                // A missing parent, missing delegates or missing arguments delegate all count as
                // not buy-now, since Boolean.TRUE.equals turns null into false.
                BuyNowState buyNowState = argumentDelegates != null ? argumentDelegates.argumentsDelegate : null;
                // 8 is the default-arguments mask for the omitted trailing parameter
                ChooseRecipientNavigator.DefaultImpls.openChooseRecipient(chooseRecipientNavigator, true,
                        Boolean.TRUE.equals(buyNowState != null ? Boolean.valueOf(buyNowState.buyNow) : null), 8);
                // Returns Unit whichever of the optional steps ran.
                return Unit.INSTANCE;
        }
    }
}
