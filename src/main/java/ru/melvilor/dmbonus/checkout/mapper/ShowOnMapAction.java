/*
 * Turns a two-argument callback carrying two Double values into a PlaceMarkData, which it hands to
 * a PlaceMarkClickRef.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PlaceMarkClickRef;
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData;

public final class ShowOnMapAction implements Function2 {
    public final PlaceMarkClickRef delegate;

    // The mapper is passed in but not kept
    public ShowOnMapAction(PlaceMarkClickRef placeMarkClickRef, CheckoutMapper mapper) {
        this.delegate = placeMarkClickRef;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are cast to Double, so any other type throws ClassCastException, while
        // null passes the cast and is forwarded as null.
        Double d = (Double) first;
        Double d2 = (Double) second;
        // The marker uses the fixed "show_on_map" string, the uikit pin-dot drawable and the zoo
        // primary colour, with the two Doubles placed in the order received.
        this.delegate.invoke(new PlaceMarkData("show_on_map", d, d2, ru.melvilor.dmbonus.uikit.R.drawable.uikit_pin_dot,
                ru.melvilor.dmbonus.zoo.R.color.primary, false));
        return Unit.INSTANCE;
    }
}
