/*
 * No-argument action that sets the captured MutableState to Boolean.FALSE on every call, whatever
 * its current value, and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetToggleAction implements Function0 {
    public final MutableState state;

    public ResetToggleAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
