/*
 * Wraps a Function0 so that invoking it runs the action and always returns Unit, whatever the
 * action returns.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailsRunAction implements Function0 {
    public final Function0 action;

    public DetailsRunAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
