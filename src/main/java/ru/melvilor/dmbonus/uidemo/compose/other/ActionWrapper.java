/*
 * Wraps another zero-argument function: invoke runs the wrapped action, discards what it returns
 * and yields Unit.INSTANCE, so any Function0 fits a Unit-returning callback slot.
 */
package ru.melvilor.dmbonus.uidemo.compose.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final Function0 action;

    public ActionWrapper(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
