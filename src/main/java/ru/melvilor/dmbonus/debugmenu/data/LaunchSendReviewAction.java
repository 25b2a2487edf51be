/*
 * Debug-menu action that launches SendReviewCoroutine in the debug menu's coroutine scope and
 * returns Unit without waiting for the result.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchSendReviewAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public LaunchSendReviewAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        // Each call starts a fresh coroutine and keeps no Job, so earlier runs are neither
        // cancelled nor awaited.
        BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReviewCoroutine(debugMenuData, null));
        return Unit.INSTANCE;
    }
}
