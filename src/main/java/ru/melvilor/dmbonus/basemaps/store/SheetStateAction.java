/*
 * Function1 whose type picks the body. Type 0 takes a Boolean and drives the controller's filter
 * sheet: true clears search focus, hides the keyboard and sets the sheet to state 3, false sets
 * state 4. Any other type forwards a View to ProductPersonalPriceItemView.onClick for the target.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

// Shared lambda class: type selects which body runs on target
public final class SheetStateAction implements Function1 {
    public final int type;
    public final Object target;

    public SheetStateAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                StoreSelectDeliveryController storeSelectDeliveryController = (StoreSelectDeliveryController) this.target;
                if (((Boolean) obj).booleanValue()) {
                    // Focus and keyboard are dropped before the sheet state changes, and only on
                    // true; false leaves them as they are.
                    storeSelectDeliveryController.searchField.removeFocus();
                    storeSelectDeliveryController.searchField.hideKeyboard();
                    DMBottomSheetBehaviour dMBottomSheetBehaviour = storeSelectDeliveryController.filterSheetBehavior;
                    // A null filterSheetBehavior skips the state change without error.
                    if (dMBottomSheetBehaviour != null) {
                        dMBottomSheetBehaviour.setState(3);
                    }
                } else {
                    DMBottomSheetBehaviour dMBottomSheetBehaviour2 = storeSelectDeliveryController.filterSheetBehavior;
                    if (dMBottomSheetBehaviour2 != null) {
                        dMBottomSheetBehaviour2.setState(4);
                    }
                }
                return Unit.INSTANCE;
            default:
                return ProductPersonalPriceItemView.onClick((ProductPersonalPriceItemView) this.target, (View) obj);
        }
    }
}
