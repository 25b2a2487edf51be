/*
 * No-argument callback that returns the view model's liveData field, read each time invoke runs
 * rather than at construction.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.jvm.functions.Function0;

public final class CourierLiveDataGetter implements Function0 {
    public final CourierAddressViewModel viewModel;

    public CourierLiveDataGetter(CourierAddressViewModel courierAddressViewModel) {
        this.viewModel = courierAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewModel.liveData;
    }
}
