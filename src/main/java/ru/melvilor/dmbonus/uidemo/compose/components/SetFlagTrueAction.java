/*
 * Zero-argument callback that writes Boolean.TRUE into the captured MutableState each time it is
 * invoked, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetFlagTrueAction implements Function0 {
    public final MutableState state;

    public SetFlagTrueAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Repeated calls write TRUE again; nothing here resets the state to false.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
