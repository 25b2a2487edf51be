/*
 * A typed no-argument callback with an empty body, returning Kotlin's Unit singleton.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionEleven implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
