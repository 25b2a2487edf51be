/*
 * Function1 callback that writes each int value it receives into the stored int state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableIntState;

public final class IntValueChange implements Function1 {
    public final MutableIntState intState;

    public IntValueChange(MutableIntState intState) {
        this.intState = intState;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException
        // when it is unboxed.
        this.intState.setIntValue(((Integer) value).intValue());
        return Unit.INSTANCE;
    }
}
