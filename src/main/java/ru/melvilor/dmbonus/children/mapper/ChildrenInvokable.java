/*
 * A no-argument callback that does one of two things, picked by kind, casting target and argument
 * to the types that branch needs.
 */
package ru.melvilor.dmbonus.children.mapper;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.children.conditions.ClickRouter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class ChildrenInvokable implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ChildrenInvokable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // kind 0 passes the config value to the click handler; any other kind sets the flag and decrements the counter
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((ClickRouter) this.target).invoke(((ChildCabinetConfig) this.argument).birthdayConditionsUrl);
                return Unit.INSTANCE;
            default:
                MutableState flagState = (MutableState) this.target;
                MutableIntState counterState = (MutableIntState) this.argument;
                flagState.setValue(Boolean.TRUE);
                // Reads the counter and then writes it back one lower, so 3 becomes 2 and 0
                // becomes -1.
                counterState.setIntValue(counterState.getIntValue() - 1);
                return Unit.INSTANCE;
        }
    }
}
