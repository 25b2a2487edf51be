package ru.melvilor.dmbonus.uidemo.compose.components;

import androidx.compose.runtime.c2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that sets the held state to true on every call and never sets it back.
 */
public final class SetFlagTrueAction implements Function0 {
    public final c2 state;

    public SetFlagTrueAction(c2 state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
