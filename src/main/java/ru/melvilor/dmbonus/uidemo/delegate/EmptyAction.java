/*
 * Zero-argument function with an empty body that returns Unit.INSTANCE, serving as a do-nothing
 * callback.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
