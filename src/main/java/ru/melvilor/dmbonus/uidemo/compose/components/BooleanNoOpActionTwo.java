/*
 * A one-argument callback that discards its argument, has no side effects and returns Kotlin's
 * Unit singleton.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanNoOpActionTwo implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
