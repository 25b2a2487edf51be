/*
 * Debug-menu action that opens the catalog demo through the UI demo navigation held by
 * DebugMenuData and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUiDemoAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public OpenUiDemoAction(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getNavUiDemo().openCatalogDemo();
        return Unit.INSTANCE;
    }
}
