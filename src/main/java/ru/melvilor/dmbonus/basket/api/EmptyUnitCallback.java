/*
 * Kotlin Function0 that performs no work and simply returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.basket.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
