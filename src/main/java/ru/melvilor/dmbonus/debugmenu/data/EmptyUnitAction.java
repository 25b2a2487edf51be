/*
 * No-op Function0 that returns Unit, for places that need a callback where nothing should happen.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
