/*
 * Wraps a location permission request for the store map fragment as a no-argument Kotlin function,
 * so it can be passed wherever a callback is expected.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.FragmentExtKt;

public final class StoreMapCallback implements Function0<Unit> {
    public final StoreMapFragment fragment;

    public StoreMapCallback(StoreMapFragment storeMapFragment) {
        this.fragment = storeMapFragment;
    }

    @Override
    public final Unit invoke() {
        FragmentExtKt.requestLocationPermissions(this.fragment);
        return Unit.INSTANCE;
    }
}
