package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * classId picks the behaviour. 0 resets the store map camera; any other value throws.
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
                    controller.getShopMapView().resetCameraPosition();
                }
                return Unit.INSTANCE;
            }
            default:
                // The other kind's availability button (ProductToBasketView) is not in this build.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
