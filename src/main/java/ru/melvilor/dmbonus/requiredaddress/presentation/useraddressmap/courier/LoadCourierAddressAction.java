/*
 * A no-argument callback that builds the courier address model and launches
 * NextButtonProgressCoroutine with it in the view model's scope. It returns Unit without waiting
 * for the coroutine.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoadCourierAddressAction implements Function0 {

    public final CourierAddressMapViewModel viewModel;

    public LoadCourierAddressAction(CourierAddressMapViewModel courierAddressMapViewModel) {
        this.viewModel = courierAddressMapViewModel;
    }

    @Override
    public final Object invoke() {
        CourierAddressMapViewModel courierAddressMapViewModel = this.viewModel;
        // The model is built synchronously on the caller's thread before launch, so the coroutine
        // receives whatever buildAddressModel(false) produced at click time.
        UserAddressModel userAddressModel = courierAddressMapViewModel.buildAddressModel(false);
        // The Job is dropped, so only the view model's scope can cancel the work.
        BuildersKt.launch(courierAddressMapViewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextButtonProgressCoroutine(courierAddressMapViewModel, userAddressModel, null));
        return Unit.INSTANCE;
    }
}
