/*
 * Function0 whose type picks the body: type 0 sets the controller's filter list to GONE, the
 * fade-out callback FooterVisibilityAction passes, and any other type returns
 * DmFilterMultipleBlockKt.notifyHideAll for a FilterMultipleBlockModel target.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.presentation.compose.multiple.FilterMultipleBlockModel;
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockKt;

// Shared lambda class: type selects which body runs on target
public final class HideViewAction implements Function0 {
    public final int type;
    public final Object target;

    public HideViewAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((StoreSelectDeliveryController) this.target).filterRecycler.setVisibility(8);
                return Unit.INSTANCE;
            default:
                return DmFilterMultipleBlockKt.notifyHideAll((FilterMultipleBlockModel) this.target);
        }
    }
}
