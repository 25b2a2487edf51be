/*
 * Debug-menu action that launches DebugTaskCoroutine in the debug menu's coroutine scope and
 * returns Unit without waiting for it to finish.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchDebugTaskAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public LaunchDebugTaskAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        // Each invoke starts a new coroutine and drops its Job, so repeated calls may run at the
        // same time.
        BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugTaskCoroutine(debugMenuData, null));
        return Unit.INSTANCE;
    }
}
