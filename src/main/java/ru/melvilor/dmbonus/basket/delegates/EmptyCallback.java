/*
 * Kotlin Function0 whose invoke has no effect and simply returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.basket.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
