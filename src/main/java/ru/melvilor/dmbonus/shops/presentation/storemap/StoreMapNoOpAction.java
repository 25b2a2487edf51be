package ru.melvilor.dmbonus.shops.presentation.storemap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreMapNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        // Only reads a constant. The action has no effect.
        int defaultState = StoreMapViewModel.DEFAULT_STATE;
        return Unit.INSTANCE;
    }
}
