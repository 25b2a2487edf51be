/*
 * Kotlin no-argument callback that does nothing and returns Unit, for callers that require a
 * callback but have no action to run.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
