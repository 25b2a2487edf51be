package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final androidx.compose.runtime.c2 flag;

    public ToggleFlagAction(androidx.compose.runtime.c2 flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.c2 state = this.flag;
        // Negates the current value. A null or non-Boolean value makes the cast or unboxing throw.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
