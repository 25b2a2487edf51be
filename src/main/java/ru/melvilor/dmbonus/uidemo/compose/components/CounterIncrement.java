/*
 * Function0 callback that adds one to a single int state on each invoke and returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

/**
 * Callback that passes counter.getIntValue() + 1 back to counter.c.
 */
public final class CounterIncrement implements Function0 {
    public final MutableIntState counter;

    public CounterIncrement(MutableIntState counter) {
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // There is no upper bound. Integer.MAX_VALUE plus one wraps to Integer.MIN_VALUE.
        this.counter.setIntValue(this.counter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
