/*
 * Error callback for an address request on the courier map. It logs the throwable, then still
 * opens the buy-now checkout with the captured address and the current delivery region when the
 * view model holds buy-now data. Without that data it only logs.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.model.product.BuyNowData;
import ru.melvilor.dmbonus.utils.AppLogger;

public final class CourierAddressErrorHandler implements Function1<Throwable, Unit> {
    public final UserAddressModel address;
    public final CourierMapViewModel presenter;

    public CourierAddressErrorHandler(CourierMapViewModel courierMapViewModel, UserAddressModel userAddressModel) {
        this.presenter = courierMapViewModel;
        this.address = userAddressModel;
    }

    @Override
    public final Unit invoke(Throwable error) {
        AppLogger.logException(error);
        CourierMapViewModel courierMapViewModel = this.presenter;
        BuyNowData buyNowData = courierMapViewModel.buyNowData;
        // A null buyNowData means there is no checkout to continue, so logging is the only effect.
        if (buyNowData == null) return Unit.INSTANCE;
        courierMapViewModel.getNavProduct().openBuyNowCheckout(this.address, buyNowData, courierMapViewModel.getDeliveryRegionSourceDelegate().getCurrentRegion());
        return Unit.INSTANCE;
    }
}
