/*
 * Action whose only effect is to show the payment delegate's progress indicator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderDetailLoadAction
    implements Function0<Unit> {

    public final OrderPaymentDelegate owner;

    public OrderDetailLoadAction(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        owner.showProgress();
        return Unit.INSTANCE;
    }
}
