/*
 * One Function1 class serving several callers, with type choosing the body. Type 0 takes a Boolean
 * and fades the controller's filter list and location button in or out, giving each fade a
 * callback that sets the view's visibility; any other type forwards a ButtonItem.State to
 * GoodItemNewHardView.onButtonClick.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;

// Shared lambda class: type selects which body runs on target
public final class FooterVisibilityAction implements Function1 {
    public final int type;
    public final Object target;

    public FooterVisibilityAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                StoreSelectDeliveryController storeSelectDeliveryController = (StoreSelectDeliveryController) this.target;
                if (((Boolean) obj).booleanValue()) {
                    // Fade-in runs only while the filter list is not fully opaque, so a repeated
                    // true does not restart it; ShowViewAction and HeightAction type 0 make the
                    // list and button VISIBLE.
                    if (storeSelectDeliveryController.filterRecycler.getAlpha() < 1.0f) {
                        StoreSelectDeliveryController.fadeIn(storeSelectDeliveryController.filterRecycler, new ShowViewAction(storeSelectDeliveryController));
                        StoreSelectDeliveryController.fadeIn(storeSelectDeliveryController.userLocationButton, new HeightAction(storeSelectDeliveryController, 0));
                    }
                    return Unit.INSTANCE;
                }
                // Fade-out has no such check and runs on every false; HideViewAction and
                // HideFooterAction type 0 set the list and button to GONE.
                StoreSelectDeliveryController.fadeOut(storeSelectDeliveryController.filterRecycler, new HideViewAction(storeSelectDeliveryController, 0));
                StoreSelectDeliveryController.fadeOut(storeSelectDeliveryController.userLocationButton, new HideFooterAction(storeSelectDeliveryController, 0));
                return Unit.INSTANCE;
            default:
                return GoodItemNewHardView.onButtonClick((GoodItemNewHardView) this.target, (ButtonItem.State) obj);
        }
    }
}
