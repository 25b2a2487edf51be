/*
 * Success callback used when the canary is set. It first shows a confirmation toast through the
 * debug menu's dialog navigation and then runs the caller's onSuccess, in that order.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CanaryInstalledLogger implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    public final Function0<Unit> onSuccess;

    public CanaryInstalledLogger(DebugMenuData debugMenuData, Function0<Unit> onSuccess) {
        this.debugMenuData = debugMenuData;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavDialog().showToast("Canary успешно установлен!");
        // Runs only after the toast call has returned.
        this.onSuccess.invoke();
        return Unit.INSTANCE;
    }
}
