/*
 * No-argument action that flips the boolean in the captured MutableState and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {
    public final MutableState state;

    public ToggleStateAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState state = this.state;
        // Reads and then writes; a null or non-Boolean value throws before the write happens.
        state.setValue(!((Boolean) state.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
