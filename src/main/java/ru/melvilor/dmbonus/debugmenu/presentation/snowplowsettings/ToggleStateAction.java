package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

import androidx.compose.runtime.c2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call inverts the stored Boolean. A null value throws NullPointerException.
 */
public final class ToggleStateAction implements Function0 {
    public final c2 state;

    public ToggleStateAction(c2 c2Var) {
        this.state = c2Var;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        c2 state = this.state;
        state.setValue(!((Boolean) state.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
