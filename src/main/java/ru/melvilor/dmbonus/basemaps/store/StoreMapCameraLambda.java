package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasketView;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;

/**
 * classId picks the behaviour. 0 resets the store map camera, and any other value forwards a
 * button state to ProductToBasketView.
 */
public final class StoreMapCameraLambda implements Function1 {
    public final int classId;
    public final Object target;

    public StoreMapCameraLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.classId;
        Object captured = this.target;
        switch (kind) {
            case 0: {
                StoreSelectDeliveryController controller = (StoreSelectDeliveryController) captured;
                // arg must be a non-null Boolean. false leaves the camera where it is.
                if ((Boolean) arg) {
                    controller.shopMapView.resetCameraPosition();
                }
                return Unit.INSTANCE;
            }
            default:
                return ProductToBasketView.onCheckAvailabilityStateClick((ProductToBasketView) captured, (ButtonItem.State) arg);
        }
    }
}
