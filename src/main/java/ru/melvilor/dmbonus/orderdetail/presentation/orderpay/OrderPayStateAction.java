/*
 * Rx completion action that rebuilds the pay button state by passing false to buildPayButtonState,
 * then publishes it through buttonState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import io.reactivex.rxjava3.functions.Action;

public final class OrderPayStateAction implements Action {
    public final OrderPayViewModel viewModel;

    public OrderPayStateAction(OrderPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        OrderPayViewModel orderPayViewModel = this.viewModel;
        orderPayViewModel.buttonState.setValue(orderPayViewModel.buildPayButtonState(false));
    }
}
