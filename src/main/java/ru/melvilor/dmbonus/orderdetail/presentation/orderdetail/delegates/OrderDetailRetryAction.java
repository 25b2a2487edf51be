/*
 * Retry action: it shows the payment delegate's progress, then asks the parent view, if one is
 * set, to refresh.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions;

public final class OrderDetailRetryAction
    implements Function0 {

    public final OrderPaymentDelegate owner;

    public OrderDetailRetryAction(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        OrderPaymentDelegate t = this.owner;
        t.showProgress();
        OrderDetailActions parentView = t.parentView;
        // With no parent view attached, progress is shown and nothing is refreshed.
        if (parentView != null) {
            parentView.refresh();
        }
        return Unit.INSTANCE;
    }
}
