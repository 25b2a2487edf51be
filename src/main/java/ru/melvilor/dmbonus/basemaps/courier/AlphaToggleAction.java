/*
 * Function1 that takes a visibility Boolean and fades the courier sheet's favorite addresses list
 * and user location icon in or out together.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlphaToggleAction implements Function1 {
    public final CourierAddressSheet fragment;

    public AlphaToggleAction(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object visible) {
        boolean isVisible = ((Boolean) visible).booleanValue();
        CourierAddressSheet fragment = this.fragment;
        if (isVisible) {
            // Fade-in runs only while the list is below full alpha, so repeated true values do not
            // restart it; fade-out runs on every false.
            if (fragment.favoriteAddressesList.getAlpha() < 1.0f) {
                CourierAddressSheet.fadeIn(fragment.favoriteAddressesList);
                CourierAddressSheet.fadeIn(fragment.userLocationIcon);
            }
        } else {
            CourierAddressSheet.fadeOut(fragment.favoriteAddressesList);
            CourierAddressSheet.fadeOut(fragment.userLocationIcon);
        }
        return Unit.INSTANCE;
    }
}
