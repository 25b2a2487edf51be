/*
 * A single-argument callback with two branches chosen by mode. Mode 0 saves a recommendation shelf
 * state as the delegate's "bought it" placement and redraws the cart. Any other mode hands a
 * ButtonItem.State to the product card's button-state handler and returns that handler's result.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState;
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;

public final class ShelfModelConsumer implements Function1 {
    public final int mode;
    public final Object target;

    public ShelfModelConsumer(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch(this.mode) {
            case 0:
                CartMarketingDelegate cartMarketingDelegate = (CartMarketingDelegate)this.target;
                // This assignment must come before updateCart, so the redraw sees the new
                // placement.
                cartMarketingDelegate.boughtItPlacement = (RecommendShelfState)obj;
                cartMarketingDelegate.updateCart(cartMarketingDelegate.cart);
                return Unit.INSTANCE;
            default:
                // The argument must be a ButtonItem.State here, or the cast throws
                // ClassCastException.
                return ServicesContentProductCardItemView.handleButtonState((ServicesContentProductCardItemView)this.target, (ButtonItem.State)obj);
        }
    }
}
