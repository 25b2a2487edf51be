/*
 * Builds a deferred action that leaves the current screen and publishes an address result through
 * the view model's exchanger under the view model's forId key.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;

/** Closes the screen and sends the picked address as the result. */
public final class AddressResultAction implements Function0<Unit> {
    public final DeliveryFilterViewModel this$0;
    public final UserAddressModel $address;

    public AddressResultAction(DeliveryFilterViewModel deliveryFilterViewModel, UserAddressModel userAddressModel) {
        this.this$0 = deliveryFilterViewModel;
        this.$address = userAddressModel;
    }

    @Override
    public final Unit invoke() {
        // Pop comes first, so the result is written only after navigation has been asked to leave
        // this screen.
        this.this$0.navigator.pop();
        // The address is wrapped in GoodsFilterResult.EditCall.Address so the receiver can tell it
        // from the Pos and Shop results built by the sibling actions.
        this.this$0.exchanger.setValueForKey(new GoodsFilterResult.EditCall.Address(this.$address), this.this$0.forId);
        return Unit.INSTANCE;
    }
}
