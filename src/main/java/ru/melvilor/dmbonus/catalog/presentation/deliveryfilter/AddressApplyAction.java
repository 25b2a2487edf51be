/*
 * Wraps a deferred call that applies the captured address to the captured view model through
 * DeliveryFilterViewModel.Companion.applyCourierAddress, passing null as the last argument.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

/**
 * Both fields are set once in the constructor and read only when invoke runs.
 */
public final class AddressApplyAction implements Function0<Unit> {
    public final DeliveryFilterViewModel this$0;
    public final UserAddressModel $address;

    public AddressApplyAction(DeliveryFilterViewModel deliveryFilterViewModel, UserAddressModel userAddressModel) {
        this.this$0 = deliveryFilterViewModel;
        this.$address = userAddressModel;
    }

    @Override
    public final Unit invoke() {
        DeliveryFilterViewModel.Companion.applyCourierAddress(this.this$0, this.$address, null);
        return Unit.INSTANCE;
    }
}
