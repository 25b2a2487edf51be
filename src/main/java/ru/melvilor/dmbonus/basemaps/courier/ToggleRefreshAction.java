/*
 * Function1 that calls updateContinueButton on the courier address sheet for each Boolean it
 * receives, whatever the value; a null argument throws on unboxing.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleRefreshAction implements Function1 {
    public final CourierAddressSheet fragment;

    public ToggleRefreshAction(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        this.fragment.updateContinueButton();
        return Unit.INSTANCE;
    }
}
