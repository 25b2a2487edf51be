/*
 * Zero-argument callback that binds a string to a one-argument action. Each invoke passes the
 * stored text to the action and returns Unit, discarding the action's own result.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final Function1 action;
    public final String text;

    public StringCallbackAction(String text, Function1 action) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.text);
        return Unit.INSTANCE;
    }
}
