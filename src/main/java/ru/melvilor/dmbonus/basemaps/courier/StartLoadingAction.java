package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shows progress, then starts the region load with the given reload flag and offset.
 */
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
        // Progress is set first, so the loading state is visible before the coroutine begins.
        viewModel2.requestState.setValue(new RequestState.Progress(null, null, null, null, null, null, null, 0L, false, false, null, 0,
                null, null, null, null, null, false, 262143, null));
        // The launch returns at once, so invoke finishes before the region load does.
        BuildersKt.launch(viewModel2.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegionLoadLambda(viewModel2, this.forceReload, this.offset, null));
        return Unit.INSTANCE;
    }
}
