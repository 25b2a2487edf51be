package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSendReviewAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public LaunchSendReviewAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        kotlinx.coroutines.h.c(debugMenuData.scope, null, null, new SendReviewCoroutine(debugMenuData, null), 3);
        return Unit.INSTANCE;
    }
}
