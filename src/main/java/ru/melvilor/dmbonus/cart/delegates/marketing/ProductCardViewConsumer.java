/*
 * A single-argument callback with two branches chosen by mode. Mode 0 stores a recommendation
 * shelf state as the cart delegate's main "bought it" placement and redraws the cart. Any other
 * mode treats the argument as a View and runs the product card's primary click handler.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState;
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView;

public final class ProductCardViewConsumer implements Function1 {

    public final int mode;

    public final Object target;

    public ProductCardViewConsumer(Object obj, int i2) {
        this.target = obj;
        this.mode = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                CartMarketingDelegate cartMarketingDelegate = (CartMarketingDelegate)this.target;
                cartMarketingDelegate.mainBoughtItPlacement = (RecommendShelfState)obj;
                // updateCart receives the delegate's current cart, which may still be null.
                cartMarketingDelegate.updateCart(cartMarketingDelegate.cart);
                return Unit.INSTANCE;
            // Every mode except 0 lands here, and the click handler's result is returned in place
            // of Unit.
            default:
                return ServicesContentProductCardItemView.handlePrimaryClick((ServicesContentProductCardItemView)this.target, (View)obj);
        }
    }
}
