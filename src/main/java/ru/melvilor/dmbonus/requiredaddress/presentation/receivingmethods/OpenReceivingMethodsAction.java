/*
 * A no-argument callback that, on each invoke, asks the view model's cabinet navigator to open
 * address editing in receiving-methods mode for the address captured at construction, then returns
 * Unit so Kotlin can treat it as () -> Unit.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState;
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

public final class OpenReceivingMethodsAction implements Function0 {

    public final UserAddressModel address;
    public final ReceivingMethodsViewModel viewModel;

    public OpenReceivingMethodsAction(ReceivingMethodsViewModel receivingMethodsViewModel, UserAddressModel userAddressModel) {
        this.viewModel = receivingMethodsViewModel;
        this.address = userAddressModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.getNavCabinet().showEditAddress(new EditAddressState.Edit.ReceivingMethods(this.address));
        return Unit.INSTANCE;
    }
}
