/*
 * An observer that pushes each non-null StoreInfo.State it receives into the fragment's
 * StoreInfoView.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo;
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView;

public final class StoreInfoStateObserver implements Function1 {
    public final StoreInfoFragment fragment;

    public StoreInfoStateObserver(StoreInfoFragment storeInfoFragment) {
        this.fragment = storeInfoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        StoreInfo.State state = (StoreInfo.State) obj;
        if (state != null) {
            // The view field is read on each call rather than kept, so a state that arrives while
            // the field is null is dropped instead of failing.
            StoreInfoView storeInfoView = this.fragment.storeInfoView;
            if (storeInfoView != null) {
                storeInfoView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
