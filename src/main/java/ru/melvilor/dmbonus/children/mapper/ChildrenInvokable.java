package ru.melvilor.dmbonus.children.mapper;

import androidx.compose.runtime.a2;
import androidx.compose.runtime.c2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.children.conditions.ClickRouter;

/**
 * One Function0 serves several actions chosen by kind, and the types of target and argument depend
 * on that kind.
 */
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
                // A kind whose target and argument do not have these types fails with
                // ClassCastException here.
                c2 flagState = (c2) this.target;
                a2 counterState = (a2) this.argument;
                flagState.setValue(Boolean.TRUE);
                // There is no lower bound, so a counter at 0 becomes -1.
                counterState.c(counterState.l() - 1);
                return Unit.INSTANCE;
        }
    }
}
