/*
 * Renders a nullable footer state into the controller's bottom sheet footer: a state is bound and
 * the footer shown, while null hides the footer with View.GONE.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItem;
import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView;

public final class FooterBindAction implements Function1 {
    public final StoreSelectDeliveryController controller;

    public FooterBindAction(StoreSelectDeliveryController storeSelectDeliveryController) {
        this.controller = storeSelectDeliveryController;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseSelectMapFooterItem.State state = (BaseSelectMapFooterItem.State) obj;
        BaseSelectMapFooterItemView baseSelectMapFooterItemView = this.controller.getBottomSheetFooter();
        int visibility = View.VISIBLE;
        // Null skips bindState, so the footer keeps its previous content while gone; binding comes
        // before setVisibility so the footer is shown only after the new state is in it.
        if (state != null) {
            baseSelectMapFooterItemView.bindState(state);
        } else {
            visibility = View.GONE;
        }
        baseSelectMapFooterItemView.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
