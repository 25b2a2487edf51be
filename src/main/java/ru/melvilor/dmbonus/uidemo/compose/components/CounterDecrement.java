package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that steps the second value back through positions 0 to first.l() - 1.
 */
public final class CounterDecrement implements Function0 {
    public final androidx.compose.runtime.a2 first;
    public final androidx.compose.runtime.a2 second;

    public CounterDecrement(androidx.compose.runtime.a2 first, androidx.compose.runtime.a2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.a2 first = this.first;
        // When first.l() is 0, nothing changes. Without this guard, wrapping from 0 would pass -1.
        if (first.l() > 0) {
            androidx.compose.runtime.a2 second = this.second;
            // Step back by one, wrapping from 0 to the last position.
            second.c((second.l() == 0 ? first.l() : second.l()) - 1);
        }
        return Unit.INSTANCE;
    }
}
