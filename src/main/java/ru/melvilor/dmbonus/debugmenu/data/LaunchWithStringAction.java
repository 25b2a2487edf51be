/*
 * Debug-menu action that launches PushTokenCopyCoroutine in the debug menu scope and passes it the
 * string given at construction. It returns Unit as soon as the coroutine is scheduled.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchWithStringAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    /**
     * Captured once in the constructor and handed unchanged to every coroutine started by invoke.
     */
    public final String text;

    public LaunchWithStringAction(DebugMenuData debugMenuData, String str) {
        this.debugMenuData = debugMenuData;
        this.text = str;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        // The Job is not kept, so repeated invokes each start their own coroutine.
        BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushTokenCopyCoroutine(debugMenuData, this.text, null));
        return Unit.INSTANCE;
    }
}
