package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that lowers the first counter and then pulls the second one back below it.
 */
public final class CounterClamp implements Function0 {
    public final androidx.compose.runtime.a2 first;
    public final androidx.compose.runtime.a2 second;

    public CounterClamp(androidx.compose.runtime.a2 first, androidx.compose.runtime.a2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.a2 first = this.first;
        // Decrease the count, never below 2, and keep the second value inside the new range.
        first.c(Math.max(2, first.l() - 1));
        // The second counter is handled only after first is updated, so the check reads the new
        // count. Example: first goes 3 to 2 and second is 2, so second gets max(0, 1) = 1.
        androidx.compose.runtime.a2 second = this.second;
        if (second.l() >= first.l()) {
            second.c(Math.max(0, first.l() - 1));
        }
        return Unit.INSTANCE;
    }
}
