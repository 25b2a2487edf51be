/*
 * Function0 callback that starts the location permission request for the held
 * SelectDeliveryFragment through FragmentExtKt and then returns Unit; it changes no view model
 * state itself.
 */
package ru.melvilor.dmbonus.basemaps.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.FragmentExtKt;

public final class ViewModelRefreshAction implements Function0 {
    public final SelectDeliveryFragment fragment;

    public ViewModelRefreshAction(SelectDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = SelectDeliveryFragment.defaultPeekHeight;
        SelectDeliveryFragment fragment = this.fragment;
        FragmentExtKt.requestLocationPermissions(fragment);
        return Unit.INSTANCE;
    }
}
