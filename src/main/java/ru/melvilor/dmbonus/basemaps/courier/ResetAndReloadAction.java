/*
 * Function0 that clears the initial address, calls moveToAddress with no target, and shows the
 * cannot-deliver message, in that order. MultiBranchAction passes it to changeRegionIfNeeded as
 * its first callback.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndReloadAction implements Function0 {
    public final CourierAddressViewModel viewModel;

    public ResetAndReloadAction(CourierAddressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        CourierAddressViewModel viewModel = this.viewModel;
        viewModel.applyInitialAddress(null);
        viewModel.moveToAddress(null, null);
        viewModel.showCantDeliverMessage();
        return Unit.INSTANCE;
    }
}
