/*
 * Deferred add-to-cart call. The constructor captures the owning ProductCountDelegate, the product
 * model, its position, two flags and analytics data. invoke then forwards all of them to
 * owner.addToCart in that order and returns Unit. All fields are final, so every invocation
 * repeats the same call with the values captured at construction.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData;
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;

public final class AnalyticsAction implements Function0<Unit> {
    public final GoodsDelegateAnalyticsData analyticsData;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final ProductDelegateModel model;
    public final ProductCountDelegate owner;
    public final int position;

    /**
     * The constructor's parameter order differs from the field order, but each value is stored
     * under its matching field.
     */
    public AnalyticsAction(ProductCountDelegate productCountDelegate, ProductDelegateModel productDelegateModel, int position, boolean flagOne, boolean flagTwo, GoodsDelegateAnalyticsData goodsDelegateAnalyticsData) {
        this.owner = productCountDelegate;
        this.model = productDelegateModel;
        this.position = position;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.analyticsData = goodsDelegateAnalyticsData;
    }

    @Override
    public final Unit invoke() {
        boolean flagTwo = this.flagTwo;
        GoodsDelegateAnalyticsData goodsDelegateAnalyticsData = this.analyticsData;
        // flagOne and flagTwo are passed positionally as the third and fourth arguments; swapping
        // them would silently change the call.
        this.owner.addToCart(this.model, this.position, this.flagOne, flagTwo, goodsDelegateAnalyticsData);
        return Unit.INSTANCE;
    }
}
