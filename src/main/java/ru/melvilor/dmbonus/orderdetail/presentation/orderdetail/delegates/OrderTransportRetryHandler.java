/*
 * Callback run with an OrderTransport: it asks the parent view to reload, if one is set, then
 * hides the delegate's progress. The transport argument itself is not used.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class OrderTransportRetryHandler  implements Function1<OrderTransport, Unit> {

    public final OrderPaymentDelegate owner;

    public OrderTransportRetryHandler(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke(OrderTransport it) {
        OrderPaymentDelegate t = this.owner;
        OrderDetailActions parentView = t.getParentView();
        if (parentView != null) {
            // Reload is requested before hideProgress, so the progress indicator stays up until
            // the reload call has been made.
            parentView.reload();
        }
        t.hideProgress();
        return Unit.INSTANCE;
    }
}
