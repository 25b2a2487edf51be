package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class OrderTransportReloadHandler  implements Function1 {

    public final OrderPaymentDelegate owner;

    public OrderTransportReloadHandler(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    /**
     * Hides progress for any OrderTransport. Any other argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object o) {
        OrderTransport it = (OrderTransport) o;
        this.owner.hideProgress();
        return Unit.INSTANCE;
    }
}
