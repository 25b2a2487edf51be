/*
 * Debug-menu action that calls refreshFlags on the debug navigation held by DebugMenuData and
 * returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCacheAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public ResetCacheAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavDebug().refreshFlags();
        return Unit.INSTANCE;
    }
}
