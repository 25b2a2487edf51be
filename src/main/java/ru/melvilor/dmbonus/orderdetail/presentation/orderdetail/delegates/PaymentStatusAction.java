/*
 * Hides the payment delegate's progress, then updates the parent view in one of two ways, chosen
 * by the stored payment status.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus;
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions;

public final class PaymentStatusAction
    implements Function0<Unit> {

    public final OrderPaymentDelegate owner;

    public PaymentStatusAction(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        OrderPaymentDelegate t = this.owner;
        t.hideProgress();
        OrderPaymentStatus orderPaymentStatus = t.getPaymentStatus();
        OrderPaymentStatus paymentStatus = OrderPaymentStatus.AWAITING;
        OrderDetailActions orderDetailActions = t.getParentView();
        // AWAITING leads to refresh. Any other status, including null, leads to reload. With no
        // parent view, neither happens and only the progress is hidden.
        if (orderPaymentStatus != paymentStatus) {
            if (orderDetailActions != null) {
                orderDetailActions.reload();
            }
        } else if (orderDetailActions != null) {
            orderDetailActions.refresh();
        }
        return Unit.INSTANCE;
    }
}
