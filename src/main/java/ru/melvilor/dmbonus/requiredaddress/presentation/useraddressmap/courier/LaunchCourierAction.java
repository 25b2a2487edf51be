package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.h;

/**
 * Starts the courier address check without waiting. The returned Unit does not mean the check has
 * finished.
 */
public final class LaunchCourierAction implements Function0 {

    public final CourierAddressMapViewModel viewModel;

    public LaunchCourierAction(CourierAddressMapViewModel courierAddressMapViewModel) {
        this.viewModel = courierAddressMapViewModel;
    }

    @Override
    public final Object invoke() {
        CourierAddressMapViewModel courierAddressMapViewModel = this.viewModel;
        // Launches the coroutine in the view model's scope with default context and start
        h.c(courierAddressMapViewModel.getScope(), null, null, new CourierAddressCheckCoroutine(courierAddressMapViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
