/*
 * Callback that, when invoked, asks for location permissions on behalf of the held fragment
 * through FragmentExtKt, then returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.old;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.FragmentExtKt;

public final class ClearAction implements Function0 {
    public final ShopListFragment fragment;

    public ClearAction(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    @Override
    public final Object invoke() {
        ShopListFragment shopListFragment = this.fragment;
        FragmentExtKt.requestLocationPermissions(shopListFragment);
        return Unit.INSTANCE;
    }
}
