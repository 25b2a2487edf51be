package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that passes counter.l() + 1 back to counter.c.
 */
public final class CounterIncrement implements Function0 {
    public final androidx.compose.runtime.a2 counter;

    public CounterIncrement(androidx.compose.runtime.a2 counter) {
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // Plain int addition, so at Integer.MAX_VALUE the passed value wraps to Integer.MIN_VALUE.
        this.counter.c(this.counter.l() + 1);
        return Unit.INSTANCE;
    }
}
