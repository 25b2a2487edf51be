/*
 * A one-argument callback that unboxes its argument as a Float, discards it and returns Unit. A
 * non-Float argument throws ClassCastException, and null throws NullPointerException.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ((Float) value).floatValue();
        return Unit.INSTANCE;
    }
}
