/*
 * Function1 callback that copies each float it receives into the stored float state and returns
 * Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableFloatState;

public final class SliderValueChange implements Function1 {
    public final MutableFloatState floatState;

    public SliderValueChange(MutableFloatState floatState) {
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Float argument throws ClassCastException, and null throws NullPointerException
        // when it is unboxed.
        this.floatState.setFloatValue(((Float) value).floatValue());
        return Unit.INSTANCE;
    }
}
