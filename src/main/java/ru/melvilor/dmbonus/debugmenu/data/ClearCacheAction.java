/*
 * Debug-menu action that calls onDismissed on the golden-feature navigation held by DebugMenuData
 * and then returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCacheAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public ClearCacheAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavGoldenFeature().onDismissed();
        return Unit.INSTANCE;
    }
}
