/*
 * Function0 whose only branch treats first as an Address and second as a CourierAddressViewModel.
 * It passes the address to changeRegionIfNeeded with ResetAndReloadAction and NoOpAction as
 * callbacks, then records SAVED_ADDRESS_TYPE as the analytics source and tracks it. The kind value
 * has no effect, because the switch has only a default case.
 */
package ru.melvilor.dmbonus.basemaps.courier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class MultiBranchAction implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public MultiBranchAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                Address address = (Address) this.first;
                CourierAddressViewModel viewModel = (CourierAddressViewModel) this.second;
                viewModel.getDeliveryRegionSourceDelegate().changeRegionIfNeeded(address, new ResetAndReloadAction(viewModel), new NoOpAction());
                // Tracking follows the region call directly and does not depend on which callback
                // that call runs.
                viewModel.setAnalyticsType(MapInteractor.MapSourceType.SAVED_ADDRESS_TYPE);
                viewModel.trackAddressType(viewModel.getAnalyticsType());
                return Unit.INSTANCE;
        }
    }
}
