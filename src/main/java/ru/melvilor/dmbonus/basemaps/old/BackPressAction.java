/*
 * Forwards a no-argument callback to the host activity's back-press handling and returns Unit, as
 * a Kotlin function must.
 */
package ru.melvilor.dmbonus.basemaps.old;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0 {
    public final ShopListFragment fragment;

    public BackPressAction(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    @Override
    public final Object invoke() {
        androidx.activity.ComponentActivity activity = this.fragment.getActivity();
        // getActivity is null while the fragment is detached; then the call does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
