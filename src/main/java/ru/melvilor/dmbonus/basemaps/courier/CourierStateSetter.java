/*
 * Single-argument callback that stores the received CourierErrorState in the view model's
 * errorState holder and returns Unit. A null argument is passed straight to setValue.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourierStateSetter implements Function1 {
    public final CourierAddressViewModel viewModel;

    public CourierStateSetter(CourierAddressViewModel courierAddressViewModel) {
        this.viewModel = courierAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CourierAddressViewModel.CourierErrorState it = (CourierAddressViewModel.CourierErrorState) obj;
        this.viewModel.errorState.setValue(it);
        return Unit.INSTANCE;
    }
}
