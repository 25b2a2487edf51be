/*
 * Implements Function0 with an invoke that performs no work and returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.basket.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpHandler implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
