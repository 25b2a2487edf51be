package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

import androidx.compose.runtime.c2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Always stores false, so repeated calls leave the same state.
 */
public final class ResetToggleAction implements Function0 {
    public final c2 state;

    public ResetToggleAction(c2 c2Var) {
        this.state = c2Var;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
