package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class OrderTransportRetryHandler  implements Function1 {

    public final OrderPaymentDelegate owner;

    public OrderTransportRetryHandler(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        OrderTransport it = (OrderTransport) o;
        OrderPaymentDelegate t = this.owner;
        // Asks the parent to reload, skipped when none is attached, then hides the progress.
        OrderDetailActions parentView = t.parentView;
        if (parentView != null) {
            parentView.reload();
        }
        t.hideProgress();
        return Unit.INSTANCE;
    }
}
