/*
 * Function0 that lowers the int state first by one, to a floor of 2. It then pulls second below
 * first when it is no longer smaller.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class CounterClamp implements Function0 {
    public final MutableIntState first;
    public final MutableIntState second;

    public CounterClamp(MutableIntState first, MutableIntState second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        MutableIntState first = this.first;
        // Decrease the count, never below 2, and keep the second value inside the new range.
        first.setIntValue(Math.max(2, first.getIntValue() - 1));
        MutableIntState second = this.second;
        // For example, first 5 and second 4 give first 4 and second 3. With first 2 and second 2,
        // first stays 2 and second becomes 1.
        if (second.getIntValue() >= first.getIntValue()) {
            // Because first is at least 2 here, first minus 1 is at least 1. The max(0, ...)
            // therefore never takes effect.
            second.setIntValue(Math.max(0, first.getIntValue() - 1));
        }
        return Unit.INSTANCE;
    }
}
