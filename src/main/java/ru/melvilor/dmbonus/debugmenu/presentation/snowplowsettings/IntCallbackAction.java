/*
 * Turns a one-argument callback plus a fixed int into a no-argument action: each invoke boxes the
 * stored value, passes it to the callback, ignores the callback's result and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntCallbackAction(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer boxedValue = this.value;
        this.callback.invoke(boxedValue);
        return Unit.INSTANCE;
    }
}
