package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

/**
 * Callback that steps the second value back through positions 0 to first.getIntValue() - 1.
 */
public final class CounterDecrement implements Function0 {
    public final MutableIntState first;
    public final MutableIntState second;

    public CounterDecrement(MutableIntState first, MutableIntState second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        MutableIntState first = this.first;
        // When first.getIntValue() is 0, nothing changes. Without this guard, wrapping from 0 would pass -1.
        if (first.getIntValue() > 0) {
            MutableIntState second = this.second;
            // Step back by one, wrapping from 0 to the last position.
            second.setIntValue((second.getIntValue() == 0 ? first.getIntValue() : second.getIntValue()) - 1);
        }
        return Unit.INSTANCE;
    }
}
