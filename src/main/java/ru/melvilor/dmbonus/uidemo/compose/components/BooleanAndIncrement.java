package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that sets flag to true and then passes counter.l() + 1 to counter.c, in that order.
 */
public final class BooleanAndIncrement implements Function0 {
    public final androidx.compose.runtime.a2 counter;
    public final androidx.compose.runtime.c2 flag;

    public BooleanAndIncrement(androidx.compose.runtime.c2 flag, androidx.compose.runtime.a2 counter) {
        this.flag = flag;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(true);
        // The flag always gets true here. Nothing in this class ever sets it back to false.
        this.flag.setValue(valueOf);
        androidx.compose.runtime.a2 counter = this.counter;
        counter.c(counter.l() + 1);
        return Unit.INSTANCE;
    }
}
