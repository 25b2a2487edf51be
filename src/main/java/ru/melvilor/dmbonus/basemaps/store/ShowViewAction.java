/*
 * Callback that makes the controller's filter list VISIBLE; FooterVisibilityAction passes it to
 * the fade-in, and it has the same effect as SwitchAction type 0.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowViewAction implements Function0 {
    public final StoreSelectDeliveryController controller;

    public ShowViewAction(StoreSelectDeliveryController storeSelectDeliveryController) {
        this.controller = storeSelectDeliveryController;
    }

    @Override
    public final Object invoke() {
        this.controller.getFilterRecycler().setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
