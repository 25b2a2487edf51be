/*
 * A one-argument callback that unboxes its argument as a Long, discards it and returns Unit. A
 * null argument throws NullPointerException, and a non-Long argument throws ClassCastException.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongIgnoringAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object progress) {
        ((Long) progress).longValue();
        return Unit.INSTANCE;
    }
}
