/*
 * A stateless no-argument function; each call returns whatever DmCounterKt.defaultPlusClick()
 * yields.
 */
package ru.melvilor.dmbonus.uikit.compose.counter;

import kotlin.jvm.functions.Function0;

public final class CounterValueSecond implements Function0<Object> {
    @Override
    public final Object invoke() {
        return DmCounterKt.defaultPlusClick();
    }
}
