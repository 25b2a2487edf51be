/*
 * Invoking this action sets the order submit delegate's load state to PROGRESS and returns Unit;
 * nothing else changes, and repeated calls leave the same value.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.LoadState;

public final class ProgressSetter implements Function0<Unit> {
    public final OrderSubmitDelegate presenter;

    public ProgressSetter(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Unit invoke() {
        presenter.getLoadState().setValue(LoadState.PROGRESS);
        return Unit.INSTANCE;
    }
}
