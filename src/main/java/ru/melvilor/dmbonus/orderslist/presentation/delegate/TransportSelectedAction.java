/*
 * Callback for a selected transport that casts its argument to OrderTransport and then resets the
 * delegate's payment state.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class TransportSelectedAction implements Function1 {

    public final OrdersPaymentDelegate delegate;

    public TransportSelectedAction(OrdersPaymentDelegate ordersPaymentDelegate) {
        this.delegate = ordersPaymentDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object transport) {
        // An argument of any other type throws ClassCastException before the reset runs.
        OrderTransport orderTransport = (OrderTransport) transport;
        this.delegate.resetPaymentState();
        return Unit.INSTANCE;
    }
}
