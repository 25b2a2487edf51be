/*
 * Function1 callback on OrderPaymentDelegate whose only effect is hideProgress. The OrderTransport
 * argument is never read, and Unit is returned for Kotlin callers.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class OrderTransportReloadHandler  implements Function1<OrderTransport, Unit> {

    public final OrderPaymentDelegate owner;

    public OrderTransportReloadHandler(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    /**
     * Hides progress for any OrderTransport.
     */
    @Override
    public final Unit invoke(OrderTransport it) {
        this.owner.hideProgress();
        return Unit.INSTANCE;
    }
}
