/*
 * Function0 callback that updates two Compose states on each call, a boolean flag and an int
 * counter, and then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Callback that sets flag to true and then passes counter.getIntValue() + 1 to counter.c, in that order.
 */
public final class BooleanAndIncrement implements Function0 {
    public final MutableIntState counter;
    public final MutableState flag;

    public BooleanAndIncrement(MutableState flag, MutableIntState counter) {
        this.flag = flag;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(true);
        // Writes Boolean.TRUE every time, so repeated calls leave the flag true.
        this.flag.setValue(valueOf);
        MutableIntState counter = this.counter;
        // This is a read followed by a write. At Integer.MAX_VALUE the sum wraps to
        // Integer.MIN_VALUE.
        counter.setIntValue(counter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
