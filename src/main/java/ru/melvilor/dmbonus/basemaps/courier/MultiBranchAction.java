package ru.melvilor.dmbonus.basemaps.courier;

import androidx.compose.material3.i6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.ShowSheetEffect;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductDeliveryDelegate;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-payload callback switched by kind. first and second change type per kind, and a mismatch
 * fails the cast.
 */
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
            case 0:
                Address address = (Address) this.first;
                CourierAddressViewModel viewModel = (CourierAddressViewModel) this.second;
                // The saved address may trigger a reset through ResetAndReloadAction. Tracking
                // SAVED_ADDRESS_TYPE runs unconditionally after this call returns.
                viewModel.deliveryRegionSource.changeRegionIfNeeded(address, new ResetAndReloadAction(viewModel), new NoOpAction());
                viewModel.trackAddressType(viewModel.analyticsType = MapInteractor.MapSourceType.SAVED_ADDRESS_TYPE);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 launches ShowSheetEffect in the scope passed as first.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSheetEffect((i6) this.second, null));
                return Unit.INSTANCE;
            default:
                ((ProductDeliveryDelegate) this.first).openStoresMap((String) this.second);
                return Unit.INSTANCE;
        }
    }
}
