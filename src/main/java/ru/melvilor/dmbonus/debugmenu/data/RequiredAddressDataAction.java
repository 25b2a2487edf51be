/*
 * Two-way Function0 chosen by variant. Variant 0 removes the required_address_data preference. Any
 * other variant shows a Click Banner toast through the banner delegate's dialog navigation. Every
 * branch returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uidemo.delegate.BannerSimpleDelegate;

public final class RequiredAddressDataAction implements Function0<Unit> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Must be a DebugMenuData for variant 0 and a BannerSimpleDelegate otherwise.
     */
    public final Object target;

    public RequiredAddressDataAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            // Only this one key is removed; the stage-3 key is cleared by
            // RequiredAddressStage3Action.
            case 0:
                ((DebugMenuData) target).dmPreferences.remove("required_address_data");
                return Unit.INSTANCE;
            default:
                ((BannerSimpleDelegate) target).navDialog.showToast("Click Banner");
                return Unit.INSTANCE;
        }
    }
}
