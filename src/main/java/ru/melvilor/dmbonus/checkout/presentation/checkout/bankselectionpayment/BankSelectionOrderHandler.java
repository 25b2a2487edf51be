/*
 * Callback that stores a received order on the bank-selection view model and re-renders it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.order.Order;

public final class BankSelectionOrderHandler implements Function1<Order, Unit> {
    public final BankSelectionPaymentViewModel presenter;

    public BankSelectionOrderHandler(BankSelectionPaymentViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(Order it) {
        Order order = (Order) it;
        BankSelectionPaymentViewModel presenter = this.presenter;
        // The order is stored before renderState, so the render uses the new order.
        presenter.currentOrder = order;
        presenter.renderState();
        return Unit.INSTANCE;
    }

}
