/*
 * Function0 that publishes a Progress request state and then starts the region load with the held
 * forceReload flag and offset. Progress is set first, so the state already reads Progress when
 * launchRegionLoad begins.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StartLoadingAction implements Function0 {
    public final CourierAddressViewModel viewModel;
    public final boolean forceReload;
    public final float offset;

    public StartLoadingAction(CourierAddressViewModel viewModel, boolean forceReload, float offset) {
        this.viewModel = viewModel;
        this.forceReload = forceReload;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        CourierAddressViewModel viewModel2 = this.viewModel;
        viewModel2.getRequestState().setValue(new RequestState.Progress());
        viewModel2.launchRegionLoad(this.forceReload, this.offset);
        return Unit.INSTANCE;
    }
}
