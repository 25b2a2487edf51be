/*
 * Debug-menu action that removes the required_address_data_first_order_stage_3 preference through
 * DebugMenuData and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequiredAddressStage3Action implements Function0<Unit> {
    public final DebugMenuData debugMenuData;

    public RequiredAddressStage3Action(DebugMenuData debugMenuData) {
        this.debugMenuData = debugMenuData;
    }

    @Override
    public final Unit invoke() {
        this.debugMenuData.getDmPreferences().remove("required_address_data_first_order_stage_3");
        return Unit.INSTANCE;
    }
}
