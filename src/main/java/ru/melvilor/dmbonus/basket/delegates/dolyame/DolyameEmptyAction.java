/*
 * A typed Function0<Unit> whose invoke has no side effects and returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.basket.delegates.dolyame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DolyameEmptyAction implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
