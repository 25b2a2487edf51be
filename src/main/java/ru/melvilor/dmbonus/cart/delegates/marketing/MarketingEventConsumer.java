/*
 * A single-argument callback whose behaviour is chosen by an int mode fixed at construction. The
 * target object's type must match the mode. Mode 0 stores a recommendation shelf state on the cart
 * delegate and redraws the cart. Mode 1 writes a Boolean into a view model's loading flow. Every
 * other mode forwards a View to the product card's secondary click handler.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel;
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState;
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MarketingEventConsumer implements Function1 {
    public final int mode;
    public final Object target;

    public MarketingEventConsumer(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A mismatch between mode and target or argument type fails only at call time, with
        // ClassCastException.
        switch(this.mode) {
            case 0:
                CartMarketingDelegate cartMarketingDelegate = (CartMarketingDelegate)this.target;
                cartMarketingDelegate.personalOrderPlacement = (RecommendShelfState)obj;
                // The current cart is passed as it is, with no null check. Compare
                // CartProgressListener, which skips the update when no cart is present.
                cartMarketingDelegate.updateCart(cartMarketingDelegate.cart);
                return Unit.INSTANCE;
            case 1:
                ECheckEmailViewModel eCheckEmailViewModel = (ECheckEmailViewModel)this.target;
                MutableStateFlow mutableStateFlow = eCheckEmailViewModel.loadingState;
                mutableStateFlow.setValue((Boolean)obj);
                return Unit.INSTANCE;
            // The default branch catches every mode except 0 and 1, for example 2 or 5, and
            // returns the handler's own result instead of Unit.
            default:
                return ServicesContentProductCardItemView.handleSecondaryClick((ServicesContentProductCardItemView)this.target, (View)obj);
        }
    }
}
