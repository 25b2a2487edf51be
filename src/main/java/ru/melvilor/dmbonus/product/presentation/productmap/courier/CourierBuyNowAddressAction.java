package ru.melvilor.dmbonus.product.presentation.productmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;
import ru.melvilor.dmbonus.model.product.BuyNowData;

public final class CourierBuyNowAddressAction implements Function0<Unit> {
    public final UserAddressModel address;
    public final CourierMapViewModel presenter;

    public CourierBuyNowAddressAction(CourierMapViewModel courierMapViewModel, UserAddressModel userAddressModel) {
        this.presenter = courierMapViewModel;
        this.address = userAddressModel;
    }

    @Override
    public final Unit invoke() {
        CourierMapViewModel courierMapViewModel = this.presenter;
        UserAddressModel userAddressModel = this.address;
        BuyNowData buyNowData = courierMapViewModel.buyNowData;
        if (buyNowData != null) {
            courierMapViewModel.getNavProduct().openBuyNowCheckout(userAddressModel, buyNowData, courierMapViewModel.getDeliveryRegionSourceDelegate().getCurrentRegion());
        }
        // The field is read again for the second step, so publishing depends on the view model's
        // state after navigation has started.
        buyNowData = courierMapViewModel.buyNowData;
        if (buyNowData != null) {
            String forId = buyNowData.getForId();
            // A null forId skips publishing but does not undo the checkout navigation above.
            if (forId != null) {
                courierMapViewModel.getExchanger().setValueForKey(new GoodsFilterResult.AddResult.Address(userAddressModel), forId);
            }
        }
        return Unit.INSTANCE;
    }
}
