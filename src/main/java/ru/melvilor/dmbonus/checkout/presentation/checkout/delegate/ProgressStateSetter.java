/*
 * Sets the load state of the order submit delegate to PROGRESS each time it is invoked; the call
 * has no other effect, and the value is the same on every call.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.LoadState;

public final class ProgressStateSetter implements Function0<Unit> {
    public final OrderSubmitDelegate presenter;

    public ProgressStateSetter(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Unit invoke() {
        presenter.getLoadState().setValue(LoadState.PROGRESS);
        return Unit.INSTANCE;
    }
}
