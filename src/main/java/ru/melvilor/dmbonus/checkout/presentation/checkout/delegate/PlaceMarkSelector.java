/*
 * Invoking this action tells the parent listener, if one is attached, to skip its next state
 * reset, and then shows the stored place mark through the delivery mode delegate's shops
 * navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData;

public final class PlaceMarkSelector implements Function0<Unit> {
    public final CheckoutDeliveryModeDelegate presenter;
    public final PlaceMarkData placeMark;

    public PlaceMarkSelector(CheckoutDeliveryModeDelegate checkoutDeliveryModeDelegate, PlaceMarkData placeMarkData) {
        presenter = checkoutDeliveryModeDelegate;
        placeMark = placeMarkData;
    }

    @Override
    public final Unit invoke() {
        // The skip request is issued before showPlaceMark, so it is already recorded when the
        // navigation call runs.
        CheckoutDelegateListener parent = presenter.parent;
        if (parent != null) {
            parent.skipNextStateReset();
        }
        presenter.shopsNav.showPlaceMark(this.placeMark);
        return Unit.INSTANCE;
    }
}
