package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Debug action that gives a new DebugTaskCoroutine to debugMenuData.scope on every invoke.
 */
public final class LaunchDebugTaskAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public LaunchDebugTaskAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        kotlinx.coroutines.h.c(debugMenuData.scope, null, null, new DebugTaskCoroutine(debugMenuData, null), 3);
        return Unit.INSTANCE;
    }
}
