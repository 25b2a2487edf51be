/*
 * Function0 shared by several callers with type choosing the body: type 0 makes the controller's
 * user location button visible, as the fade-in callback FooterVisibilityAction passes; other types
 * return GoodItemHeightCalculator.createGoodItemView for the target.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator;

// Shared lambda class: type selects which body runs on target
public final class HeightAction implements Function0 {
    public final int type;
    public final Object target;

    public HeightAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((StoreSelectDeliveryController) this.target).userLocationButton.setVisibility(0);
                return Unit.INSTANCE;
            default:
                return GoodItemHeightCalculator.createGoodItemView((GoodItemHeightCalculator) this.target);
        }
    }
}
