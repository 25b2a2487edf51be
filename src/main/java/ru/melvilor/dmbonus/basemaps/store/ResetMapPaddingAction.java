/*
 * Callback that resets the controller's store list padding through ViewExtKt.setPaddingOrKeep and
 * hides the views above the list.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.ViewExtKt;

public final class ResetMapPaddingAction implements Function0 {
    public final StoreSelectDeliveryController controller;

    public ResetMapPaddingAction(StoreSelectDeliveryController storeSelectDeliveryController) {
        this.controller = storeSelectDeliveryController;
    }

    @Override
    public final Object invoke() {
        StoreSelectDeliveryController storeSelectDeliveryController = this.controller;
        ViewExtKt.setPaddingOrKeep$default(storeSelectDeliveryController.storeList, 0, 0, 0, 0, 13);
        // 8 is View.GONE, so listTopViews also stops taking layout space.
        storeSelectDeliveryController.listTopViews.setVisibility(8);
        return Unit.INSTANCE;
    }
}
