/*
 * Wraps a Boolean callback that may be null, so callers can invoke it without checking; when there
 * is no callback, the call does nothing and returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionalBooleanCallback implements Function1 {
    public final Function1 callback;

    public OptionalBooleanCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The value is unboxed before the null check, so a null argument throws even when no
        // callback is set.
        boolean booleanValue = ((Boolean) value).booleanValue();
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(booleanValue));
        }
        return Unit.INSTANCE;
    }
}
