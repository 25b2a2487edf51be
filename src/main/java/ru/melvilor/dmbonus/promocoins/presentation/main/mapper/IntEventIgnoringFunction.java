/*
 * Callback that takes one argument and does nothing with it: it unboxes it as Integer and returns
 * Unit. A null or non-Integer argument throws.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntEventIgnoringFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        return Unit.INSTANCE;
    }
}
