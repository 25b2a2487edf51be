/*
 * Debug-menu action that calls clearCache on the debug navigation held by DebugMenuData and
 * returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetHandlerAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public ResetHandlerAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavDebug().clearCache();
        return Unit.INSTANCE;
    }
}
