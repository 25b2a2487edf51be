/*
 * Debug-menu action that calls resetOverrides on the debug navigation held by DebugMenuData, then
 * returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetDebugStateAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public ResetDebugStateAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavDebug().resetOverrides();
        return Unit.INSTANCE;
    }
}
