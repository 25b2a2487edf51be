package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressIncrementAction implements Function0 {
    public final androidx.compose.runtime.a2 progress;

    public ProgressIncrementAction(androidx.compose.runtime.a2 progress) {
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.a2 state = this.progress;
        // Steps up by 20 and is capped at 100. For example, 40 becomes 60, and 90 becomes 100.
        state.c(Math.min(state.l() + 20, 100));
        return Unit.INSTANCE;
    }
}
