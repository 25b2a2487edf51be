/*
 * Action that only shows the payment delegate's progress indicator and returns Unit.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction
    implements Function0<Unit> {

    public final OrderPaymentDelegate owner;

    public ReloadAction(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.showProgress();
        return Unit.INSTANCE;
    }
}
