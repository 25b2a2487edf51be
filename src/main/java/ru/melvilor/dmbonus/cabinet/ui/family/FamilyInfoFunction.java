/*
 * Single-argument callback dispatched on classId. With 0 it forwards the argument as a View to the
 * family info cancellation handler and returns that result. Any other id calls the payment
 * delegate's transport click handler and returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.ui.family;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate;

public final class FamilyInfoFunction implements Function1 {
    public final int classId;
    public final Object receiver;

    public FamilyInfoFunction(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return FamilyInfoView.onCancellationButtonClick((FamilyInfoView) this.receiver, (View) value);
            // This branch ignores the argument value entirely.
            default:
                ((OrdersPaymentDelegate) this.receiver).onTransportClick();
                return Unit.INSTANCE;
        }
    }
}
