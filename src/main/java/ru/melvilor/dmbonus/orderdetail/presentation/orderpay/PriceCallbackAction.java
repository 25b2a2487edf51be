/*
 * Forwards the view model's current price to the given price callback, reading the price at invoke
 * time rather than when this action was built.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;

public final class PriceCallbackAction implements Function0 {
    public final OrderPayViewModel viewModel;
    public final OrderPayPriceLambda priceCallback;

    public PriceCallbackAction(OrderPayViewModel viewModel, OrderPayPriceLambda priceCallback) {
        this.viewModel = viewModel;
        this.priceCallback = priceCallback;
    }

    @Override
    public final Object invoke() {
        OrderPayViewModel orderPayViewModel = this.viewModel;
        OrderPayPriceLambda orderPayPriceLambda = this.priceCallback;
        Price price = orderPayViewModel.price;
        // While the price is still null the callback is skipped rather than called with null. Unit
        // is returned in both cases.
        if (price != null) {
            orderPayPriceLambda.invoke(price);
        }
        return Unit.INSTANCE;
    }
}
