/*
 * A two-argument Kotlin callback that records a store-info load result on the view model and then
 * recomputes its buy state.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreInfoLoadCallback implements Function2 {
    public final StoreInfoViewModel viewModel;

    public StoreInfoLoadCallback(StoreInfoViewModel storeInfoViewModel) {
        this.viewModel = storeInfoViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first Boolean becomes needsBasketRefresh and the second becomes isOnlyOffline; a
        // null or non-Boolean argument throws here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        StoreInfoViewModel storeInfoViewModel = this.viewModel;
        storeInfoViewModel.isOnlyOffline = booleanValue2;
        // Buy-now is always reset to false before updateBuyState runs.
        storeInfoViewModel.isBuyNowAvailable = false;
        storeInfoViewModel.needsBasketRefresh = booleanValue;
        storeInfoViewModel.updateBuyState();
        return Unit.INSTANCE;
    }
}
