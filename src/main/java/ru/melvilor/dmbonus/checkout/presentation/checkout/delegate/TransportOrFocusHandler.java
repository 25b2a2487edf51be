/*
 * Shared one-argument callback whose type selects one of two behaviours. A non-zero type passes
 * the Function1 held in target and a FocusState to DmTextFieldKt.onFocusStateChanged and returns
 * its result. Type 0 opens the success page on the order submit delegate for a non-null
 * OrderTransport and ignores null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldKt;

public final class TransportOrFocusHandler implements Function1 {
    public final int type;
    public final Object target;

    public TransportOrFocusHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // The type selects which of the two shared actions this instance performs
    @Override
    public final Object invoke(Object obj) {
        if (this.type != 0) {
            return DmTextFieldKt.onFocusStateChanged((Function1) this.target, (FocusState) obj);
        }
        OrderSubmitDelegate presenter = (OrderSubmitDelegate) this.target;
        OrderTransport orderTransport = (OrderTransport) obj;
        if (orderTransport != null) {
            presenter.openSuccessPage(orderTransport, null);
        }
        return Unit.INSTANCE;
    }
}
