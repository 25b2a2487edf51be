/*
 * A one-argument Kotlin callback that ignores its Integer argument and returns Unit. The cast and
 * the unboxing still run, so a null argument throws NullPointerException and a non-Integer
 * argument throws ClassCastException.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntNoOpCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
