/*
 * A callback that does nothing and returns Unit, for places that need a Function0 but no action.
 */
package ru.melvilor.dmbonus.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
