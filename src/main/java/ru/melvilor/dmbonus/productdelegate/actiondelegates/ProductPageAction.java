/*
 * Deferred add-to-cart for a captured model and its analytics data. invoke calls
 * CartActionDelegate.addProductToCart, filling the first three parameters with null and the last
 * with false. The captured analytics data and model go in the fourth and fifth positions.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData;
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;

public final class ProductPageAction implements Function0<Unit> {
    public final GoodsDelegateAnalyticsData analyticsData;
    public final ProductDelegateModel model;
    public final CartActionDelegate owner;

    public ProductPageAction(CartActionDelegate cartActionDelegate, ProductDelegateModel productDelegateModel, GoodsDelegateAnalyticsData goodsDelegateAnalyticsData) {
        this.owner = cartActionDelegate;
        this.model = productDelegateModel;
        this.analyticsData = goodsDelegateAnalyticsData;
    }

    @Override
    public final Unit invoke() {
        // Every argument except the captured two is a literal, so each invocation makes an
        // identical call.
        this.owner.addProductToCart(null, null, null, this.analyticsData, this.model, false);
        return Unit.INSTANCE;
    }
}
