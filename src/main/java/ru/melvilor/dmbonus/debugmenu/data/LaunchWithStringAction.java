package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Debug action that pairs debugMenuData.scope with a PushTokenCopyCoroutine built from text. Every
 * invoke passes the same text.
 */
public final class LaunchWithStringAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    public final String text;

    public LaunchWithStringAction(DebugMenuData debugMenuData, String str) {
        this.debugMenuData = debugMenuData;
        this.text = str;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        kotlinx.coroutines.h.c(debugMenuData.scope, null, null, new PushTokenCopyCoroutine(debugMenuData, this.text, null), 3);
        return Unit.INSTANCE;
    }
}
