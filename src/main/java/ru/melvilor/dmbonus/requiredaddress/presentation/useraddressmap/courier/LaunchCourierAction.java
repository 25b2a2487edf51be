/*
 * A no-argument callback that starts CourierAddressCheckCoroutine in the view model's scope, with
 * an empty context and default start, and returns Unit at once.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class LaunchCourierAction implements Function0 {

    public final CourierAddressMapViewModel viewModel;

    public LaunchCourierAction(CourierAddressMapViewModel courierAddressMapViewModel) {
        this.viewModel = courierAddressMapViewModel;
    }

    @Override
    public final Object invoke() {
        CourierAddressMapViewModel courierAddressMapViewModel = this.viewModel;
        // Launches the coroutine in the view model's scope with default context and start
        BuildersKt.launch(courierAddressMapViewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CourierAddressCheckCoroutine(courierAddressMapViewModel, null));
        // invoke returns before the coroutine finishes, and the Job from launch is dropped, so
        // only the view model's scope can cancel it.
        return Unit.INSTANCE;
    }
}
