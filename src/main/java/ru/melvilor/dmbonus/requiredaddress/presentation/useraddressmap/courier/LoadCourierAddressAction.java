package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.h;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

public final class LoadCourierAddressAction implements Function0 {

    public final CourierAddressMapViewModel viewModel;

    public LoadCourierAddressAction(CourierAddressMapViewModel courierAddressMapViewModel) {
        this.viewModel = courierAddressMapViewModel;
    }

    @Override
    public final Object invoke() {
        CourierAddressMapViewModel courierAddressMapViewModel = this.viewModel;
        // The address model is built at invoke time, outside the coroutine, with false passed to
        // buildAddressModel.
        UserAddressModel userAddressModel = courierAddressMapViewModel.buildAddressModel(false);
        // Same launch form as LaunchCourierAction. The coroutine receives the model built above.
        h.c(courierAddressMapViewModel.getScope(), null, null, new NextButtonProgressCoroutine(courierAddressMapViewModel, userAddressModel, null), 3);
        return Unit.INSTANCE;
    }
}
