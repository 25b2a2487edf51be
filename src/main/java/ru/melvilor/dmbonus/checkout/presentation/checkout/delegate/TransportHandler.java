/*
 * Callback that receives an OrderTransport and, when it is non-null, has the order submit delegate
 * open the success page for it with a null second argument.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class TransportHandler implements Function1 {
    public final OrderSubmitDelegate presenter;

    public TransportHandler(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Object invoke(Object transport) {
        OrderTransport orderTransport = (OrderTransport) transport;
        // A null transport is ignored, and Unit is still returned.
        if (orderTransport != null) {
            presenter.openSuccessPage(orderTransport, null);
        }
        return Unit.INSTANCE;
    }
}
