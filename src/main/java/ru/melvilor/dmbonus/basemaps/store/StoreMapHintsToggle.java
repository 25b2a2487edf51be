/*
 * Callback that takes a Boolean and switches the controller's shop map hints and pins together:
 * true shows both and false hides both. Nothing changes while controller.wasShown is true.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoreMapHintsToggle implements Function1 {
    public final StoreSelectDeliveryController holder;

    public StoreMapHintsToggle(StoreSelectDeliveryController holder) {
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Unboxing means a null argument throws NullPointerException.
        boolean booleanValue = (Boolean) arg;
        StoreSelectDeliveryController controller = this.holder;
        if (!controller.wasShown) {
            if (booleanValue) {
                controller.shopMapView.showHints();
                controller.shopMapView.showPins();
            } else {
                controller.shopMapView.hideHints();
                controller.shopMapView.hidePins();
            }
        }
        return Unit.INSTANCE;
    }
}
