/*
 * Callback that passes each call to the goods trigger view model's trigger delegate through
 * handleTrigger, then returns Unit.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OwnerCallback implements Function0 {
    public final GoodsTriggerViewModel viewModel;

    public OwnerCallback(GoodsTriggerViewModel goodsTriggerViewModel) {
        this.viewModel = goodsTriggerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.viewModel.triggerDelegate.handleTrigger();
        return Unit.INSTANCE;
    }
}
